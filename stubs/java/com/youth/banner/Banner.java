/* Stand-in for youth Banner 1.4 (com.youth.banner), which no registry serves: written from this app's calls only. */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image carousel: a ViewPager (first child) with one ImageView per image, a row of round
 * dots at the bottom (second child) and optional autoplay that wraps from the last page to the first.
 */
public class Banner extends FrameLayout {
    private static final int DOT_COLOR_NORMAL = 0x88FFFFFF;
    private static final int DOT_COLOR_SELECTED = 0xFFFFFFFF;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();

    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private boolean playing;
    private ImageLoader imageLoader;
    private ViewPager.OnPageChangeListener userListener;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageViews.size();
            if (!playing || count < 2) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= count) {
                // Past the last page this jumps back to page 0 without animation, whereas Banner
                // pads its adapter with copies of the end pages so that autoplay loops on
                // seamlessly.
                viewPager.setCurrentItem(0, false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(10);
        indicator.setPadding(pad, pad, pad, pad);
        indicator.setVisibility(GONE);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            viewPager.setPageTransformer(true, transformer.getDeclaredConstructor().newInstance());
        } catch (Exception e) {
            viewPager.setPageTransformer(false, null);
        }
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    /** Forwards page changes of the inner ViewPager to listener (replaces any earlier one). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (userListener != null) {
            viewPager.removeOnPageChangeListener(userListener);
        }
        userListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /** Builds the pages from the images, shows the dots and starts autoplay when enabled. */
    public Banner start() {
        stopPlaying();
        imageViews.clear();
        Context context = getContext();
        for (Object url : imageUrls) {
            ImageView imageView = imageLoader != null
                    ? imageLoader.createImageView(context) : new ImageView(context);
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            if (imageLoader != null) {
                imageLoader.displayImage(context, url, imageView);
            }
            imageViews.add(imageView);
        }
        viewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(imageViews)));
        buildDots();
        selectDot(viewPager.getCurrentItem());
        if (autoPlay) {
            startPlaying();
        }
        return this;
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        int count = imageViews.size();
        // Only CIRCLE_INDICATOR with two or more images shows any indicator in this stub; Banner
        // also draws number and title indicators for its other styles.
        if (bannerStyle != BannerConfig.CIRCLE_INDICATOR || count < 2) {
            indicator.setVisibility(GONE);
            return;
        }
        int size = dp(7);
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        int horizontal;
        if (indicatorGravity == BannerConfig.LEFT) {
            horizontal = Gravity.LEFT;
        } else if (indicatorGravity == BannerConfig.RIGHT) {
            horizontal = Gravity.RIGHT;
        } else {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        indicator.setLayoutParams(lp);
        indicator.setVisibility(VISIBLE);
    }

    private void selectDot(int position) {
        for (int i = 0; i < dots.size(); i++) {
            // Dot size, margin and colors are fixed in this stub, while Banner takes the indicator
            // size and its selected and unselected drawables from its layout attributes.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? DOT_COLOR_SELECTED : DOT_COLOR_NORMAL);
            dots.get(i).setBackground(circle);
        }
    }

    private void startPlaying() {
        handler.removeCallbacks(autoPlayTask);
        if (imageViews.size() < 2) {
            return;
        }
        playing = true;
        handler.postDelayed(autoPlayTask, delayTime);
    }

    private void stopPlaying() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                stopPlaying();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                startPlaying();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay && !imageViews.isEmpty() && !playing) {
            startPlaying();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlaying();
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static class BannerPagerAdapter extends PagerAdapter {
        private final List<View> views;

        BannerPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
