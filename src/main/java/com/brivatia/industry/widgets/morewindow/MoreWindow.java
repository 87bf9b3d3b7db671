/*
 * Full-screen menu popup that blurs a view from the host screen and animates a panel and its menu
 * buttons in and out. init must run before showMoreWindow, because it measures the screen,
 * inflates pub_layout and connects the blur and the close button. showMoreWindow shows the window,
 * reveals the rel panel in a growing circle from a point near the bottom centre, and slides the
 * buttons up one after another. The close button or any menu button runs closeAnimation, which
 * shrinks the same circle and dismisses the window once that animation ends. All timing goes
 * through one Handler on the thread that built the window.
 */
package com.brivatia.industry.widgets.morewindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.brivatia.industry.R;
import com.ms_square.etsyblur.BlurringView;

public class MoreWindow extends PopupWindow implements View.OnClickListener{

    private Activity mContext;
    private BlurringView blurringView;

    private int statusBarHeight;
    /**
     * Created with no looper argument, so posted animation steps run on the looper of the thread
     * that constructed the window.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout layout;
    private int mWidth;
    private int mHeight;
    private View bgView;
    private ImageView close;

    public MoreWindow(Activity context) {
        mContext = context;
    }

    public void init(View bgView) {
        Rect frame = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        statusBarHeight = frame.top;

        DisplayMetrics metrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The window is sized to the full display in pixels, and the reveal centre is worked out
        // from these same values.
        mWidth = metrics.widthPixels;
        mHeight = metrics.heightPixels;
        this.setWidth(mWidth);
        this.setHeight(mHeight);
        layout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pub_layout, null);
        this.setContentView(layout);//组件点击 高亮背景部分 布局
        close = layout.findViewById(R.id.close);//关闭弹框
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MoreWindow.this.isShowing()) {
                    closeAnimation();
                }
            }
        });
        blurringView = layout.findViewById(R.id.blurring_view);//模糊
        // The bgView argument is used only as the view the blurring view blurs. The field of the
        // same name is reassigned on the next line.
        blurringView.blurredView(bgView);
        // From here on, bgView is the popup's own rel panel, and both circular reveals act on it.
        this.bgView = layout.findViewById(R.id.rel);//高亮背景部分

        this.setOutsideTouchable(true);//设置外部可触摸
        this.setFocusable(true);//开启焦点
    }

    public int getNavigationBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        // Looks up the framework navigation bar height by resource name. If the name does not
        // resolve, the id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resources.getDimensionPixelSize(resourceId);
    }

    public void showMoreWindow(View parent) {
        this.showAtLocation(parent, Gravity.TOP | Gravity.START, 0, 0);
        // The reveal is posted so that it runs on a later looper pass after showAtLocation has
        // added the window, since its radius reads bgView's height.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Check API
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        //初始化动画效果
                        final int x = mWidth/2;
                        // Reveal centre is the horizontal middle, 25dp above the bottom edge. For
                        // a 1080x2340 screen at density 3 that is (540, 2265). The radius grows
                        // from 0 to the panel's height.
                        final int y = (int) (mHeight - fromDpToPx(25));
                        Animator animator = ViewAnimationUtils.createCircularReveal(bgView, x, y, 0, bgView.getHeight());
                        animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                //can used for animation started event
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                //can used for animation stoped event
                            }
                        });
                        animator.setDuration(300);
                        animator.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        showAnimation(layout);
    }

    private void showAnimation(ViewGroup layout) {
        try {
            LinearLayout linMenu = layout.findViewById(R.id.lin);
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Rotation is absolute, so the close icon turns to 90 degrees and
                    // closeAnimation later turns it to -90.
                    close.animate().rotation(90).setDuration(400);
                }
            });

            // Child i becomes visible after 150 + 50*i ms, so the first three appear at 150, 200
            // and 250 ms.
            int delay = 150;
            for (int i = 0; i < linMenu.getChildCount(); i++) {
                // The child is captured as final so the delayed runnable can reach the view it was
                // posted for.
                final View child = linMenu.getChildAt(i);
                // Set event
                child.setOnClickListener(this);
                // Ready for animate
                child.setVisibility(View.INVISIBLE);
                mHandler.postDelayed(new Runnable() {
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        // Ready animation
                        ValueAnimator animationY = ObjectAnimator.ofFloat(child, "translationY", 600f, 0f);
                        animationY.setDuration(200);
                        //获取缓冲对象并设置
                        KickBackAnimator kickBackAnimator = new KickBackAnimator();
                        // The evaluator's duration matches the animator's 200ms, so
                        // fraction*duration/duration in KickBackAnimator gives back the fraction.
                        // The motion then overshoots past 0 and settles back.
                        kickBackAnimator.setDuration(200f);
                        animationY.setEvaluator(kickBackAnimator);
                        //启动动画
                        animationY.start();
                    }
                }, delay);
                delay = delay + 50;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeAnimation() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                close.animate().rotation(-90).setDuration(400);
            }
        });
        try {
            //检查API版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //初始化动画效果
                final int x = mWidth/2;
                final int y = (int) (mHeight - fromDpToPx(25));
                // Reverse of the opening reveal, from the panel's height down to 0 about the same
                // centre. The window is dismissed only from this animation's end callback.
                Animator animator = ViewAnimationUtils.createCircularReveal(bgView, x, y, bgView.getHeight(), 0);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        //can used for animation started event
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        //dismiss current view
                        MoreWindow.this.dismiss();
                    }
                });

                animator.setDuration(300);
                animator.start();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (this.isShowing()) {
            // A tap on any menu button closes the window with the same animation as the close
            // button. The isShowing check stops a second tap from starting another close.
            closeAnimation();
        }
        v.getId();
    }

    //dp转px
    float fromDpToPx(float dp) {
        // Uses the system display density, for example 25dp at density 2.75 gives 68.75px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
