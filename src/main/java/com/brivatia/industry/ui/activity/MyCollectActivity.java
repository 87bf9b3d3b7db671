/*
 * Shows the user's saved items in three swipeable tabs, and each page is filled by its own holder.
 * loadData builds one empty FrameLayout per title, wires the pager and the tab strip to each
 * other, then loads page 0. A holder is created the first time its page is selected and is kept in
 * mViewHolders by position. Every selection, including a repeat, calls that holder's loadData
 * again, and onPause and onResume pass the lifecycle on to the holders that exist.
 */
package com.brivatia.industry.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivatia.industry.R;
import com.brivatia.industry.adapter.ViewPagerAdapter;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.util.DpUtil;
import com.brivatia.industry.view.AbsMainViewHolder;
import com.brivatia.industry.view.MyCollectHolder1;
import com.brivatia.industry.view.MyCollectHolder2;
import com.brivatia.industry.view.MyCollectHolder3;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 我的收藏：文章（MyCollectHolder1）、问答（MyCollectHolder2）、课程（MyCollectHolder3）三页。
 */
public class MyCollectActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    /**
     * Its length sets the page count, the number of containers and the size of the holder array;
     * the holder choice in loadPageData expects exactly three.
     */
    private String[] titles = {"图文知识", "I问E答", "视频学习"};
    /**
     * Indexed by page position; a null slot means that page has not been opened yet.
     */
    private AbsMainViewHolder[] mViewHolders;
    private List<FrameLayout> mViewList;
    /**
     * Set in onPause and cleared in onResume, so holders are resumed only after a real pause.
     */
    private boolean mPaused;

    @Override
    protected int getLayoutId() {
        return R.layout.my_collect;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的收藏");
    }

    @Override
    protected void loadData() {
        mViewList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        // With a limit equal to the page count, all three containers stay attached, so a holder's
        // view is not destroyed when the user swipes away.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected does not fire for the initial page, which is why loadData calls
                // loadPageData(0) itself.
                loadPageData(position);
            }
        });
        mViewHolders = new AbsMainViewHolder[titles.length];

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.text_black));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.colorblue));
                titleView.setText(titles[index]);
                titleView.setTextSize(14);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps without the swipe animation; the change still fires
                        // onPageSelected, so the page loads.
                        mViewPager.setCurrentItem(index, false);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30 dp width set below instead of
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(mContext, 30));
                indicator.setRoundRadius(DpUtil.dp2px(mContext, 2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.colorblue));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles evenly across the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        // Keeps the underline and the title colours following the pager while it scrolls.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        loadPageData(0);
    }

    private void loadPageData(int position) {
        AbsMainViewHolder holder = mViewHolders[position];
        if (holder == null) {
            FrameLayout frameLayout = mViewList.get(position);
            // Position 0 gets MyCollectHolder1, position 1 gets MyCollectHolder2, and any other
            // position gets MyCollectHolder3.
            if (position == 0) {
                holder = new MyCollectHolder1(mContext, frameLayout);
            } else if (position == 1) {
                holder = new MyCollectHolder2(mContext, frameLayout);
            } else {
                holder = new MyCollectHolder3(mContext, frameLayout);
            }
            mViewHolders[position] = holder;
            // The new holder's view is added to its page container once; later selections reuse
            // it.
            holder.addToParent();
        }
        // Runs on every selection, so returning to a tab reloads its data.
        holder.loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // back from an article, question or course: the shown pages reload what may have changed there
        for (int i = 0; mPaused && i < mViewHolders.length; i++) {
            if (mViewHolders[i] != null) {
                mViewHolders[i].onResume();
            }
        }
        mPaused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // Every holder created so far is paused, whether or not its page is the visible one.
        for (AbsMainViewHolder holder : mViewHolders) {
            if (holder != null) {
                holder.onPause();
            }
        }
    }
}
