/*
 * Shows search results for one query across a row of tabs, one ViewPager page per content
 * category. forwrad passes the query as an intent extra; initViews copies it into the static
 * searchText and titles the screen with it. loadData reads the "showVideoModular" flag to choose 7
 * or 6 pages and their titles, builds an empty FrameLayout for each page and links the tab strip
 * to the pager. loadPageData creates a page's holder on its first visit, attaches it to that
 * page's FrameLayout and asks it to load; later visits reuse the holder and load again. onDestroy
 * resets searchText to an empty string.
 */
package com.brivatia.industry.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.brivatia.industry.view.HomeSearchHolder1;
import com.brivatia.industry.view.HomeSearchHolder2;
import com.brivatia.industry.view.HomeSearchHolder3;
import com.brivatia.industry.view.HomeSearchHolder4;
import com.brivatia.industry.view.HomeSearchHolder5;
import com.brivatia.industry.view.HomeSearchHolder6;
import com.brivatia.industry.view.HomeSearchHolder7;
import com.luck.picture.lib.utils.SpUtils;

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

public class HomeSearchActivity extends BaseActivity {



    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    /**
     * Static and overwritten in loadData, so the value is shared by every instance and reflects
     * the flag at the last loadData call; the initial 7 is replaced before use.
     */
    private static int PAGE_COUNT = 7;
    /**
     * Indexed by page position; a null slot means that page's holder has not been created yet.
     */
    private AbsMainViewHolder[] mViewHolders;
    /**
     * One empty FrameLayout per page, handed to the adapter and used as the parent each holder
     * attaches to.
     */
    private List<FrameLayout> mViewList;
    String []titles;
    HomeSearchHolder1 homeSearchHolder1;
    HomeSearchHolder2 homeSearchHolder2;
    HomeSearchHolder3 homeSearchHolder3;
    HomeSearchHolder4 homeSearchHolder4;
    HomeSearchHolder5 homeSearchHolder5;
    HomeSearchHolder6 homeSearchHolder6;
    HomeSearchHolder7 homeSearchHolder7;
    /**
     * Static, so it is shared across instances; each holder receives the value current when it is
     * created.
     */
    private static String searchText;
    public static void forwrad(Context context,String str) {
        Intent intent=new Intent(context,HomeSearchActivity.class);
        intent.putExtra("searchText",str);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {

        return R.layout.my_collect;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // A missing extra leaves searchText null, and the title then shows the word null between
        // the quotes.
        searchText=getIntent().getStringExtra("searchText");
        setTitle("搜 “"+searchText+"”");
    }
    @Override
    protected void loadData() {

        // The same flag is read again for the titles and in loadPageData; page count, titles and
        // holder mapping all assume it has the same value each time.
        if (SpUtils.getBoolean(this, "showVideoModular", false)) {
            PAGE_COUNT = 7;
        } else {
            PAGE_COUNT = 6;
        }
        mViewList=new ArrayList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }

        // With the limit equal to the page count the pager keeps every page, so holders attached
        // to their FrameLayouts are not detached by paging.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(mViewList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Every selection, including a return to a page already built, calls loadPageData
                // with isLoadData true, so the holder loads its data again.
                loadPageData(position, true);
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sized to PAGE_COUNT, matching mViewList, so each position the adapter exposes has a
        // slot.
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];
        mIndicator = findViewById(R.id.indicator);

        if (SpUtils.getBoolean(this, "showVideoModular", false)) {
            // Seven titles with the video flag, six without; the shorter list drops the entry at
            // index 4, matching the holder mapping in loadPageData.
            titles=new String[]{"联盟活动", "图文知识", "视频学习", "I问E答", "求职招聘", "精益商城", "知识下载"};
        } else {
            titles=new String[]{"联盟活动", "图文知识", "视频学习", "I问E答", "精益商城", "知识下载"};
        }

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titles, whose length equals PAGE_COUNT in either case.
                return titles.length;
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);

                // Padding is in raw pixels and the text size in sp, passed straight to the view.
                colorTransitionPagerTitleView.setPadding(30,0,10,0);
                //普通颜色
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(mContext,R.color.text_black));
                //选中颜色
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.colorblue));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(14);
                //设置粗体
                colorTransitionPagerTitleView.getPaint().setFakeBoldText(true);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            // false switches without scrolling through the pages in between; when
                            // the index differs from the current page, onPageSelected still fires
                            // and loads it.
                            mViewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return colorTransitionPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of the fixed 30dp width set below, instead of one
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(mContext,30));
                indicator.setRoundRadius(DpUtil.dp2px(mContext,2));
                indicator.setColors(ContextCompat.getColor(mContext,R.color.colorblue));
                return indicator;
            }
        });
        // With adjust mode off the tabs keep their own widths and the strip scrolls when they do
        // not all fit.
        commonNavigator.setAdjustMode(false);
        mIndicator.setNavigator(commonNavigator);
        // Keeps the tab highlight and indicator in step with swipes on the pager.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        int intExtra = getIntent().getIntExtra("mallOrderIndex",0);
        // Page 0 is already current after setAdapter, so setCurrentItem(0) would not fire
        // onPageSelected; it is loaded directly. Any other index is loaded through the listener
        // when the pager moves to it.
        if (intExtra == 0) {
            loadPageData(0, true);
        } else {
            mViewPager.setCurrentItem(intExtra,false);
        }
    }

    private void loadPageData(int position, boolean isLoadData) {
        // Guards against a call before loadData has created the array.
        if (mViewHolders == null) {
            return;
        }
        // The adapter exposes only positions below PAGE_COUNT, so the index stays inside the
        // array.
        AbsMainViewHolder holder = mViewHolders[position];
        if (holder == null && mViewList != null && position < mViewList.size()) {
            FrameLayout frameLayout = mViewList.get(position);
            if (frameLayout == null) {
                return;
            }
            // With the flag on, positions 0 to 6 map to HomeSearchHolder1 to HomeSearchHolder7 in
            // order.
            if (SpUtils.getBoolean(this, "showVideoModular", false)) {

                if (position == 0) {
                    homeSearchHolder1 = new HomeSearchHolder1(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder1;
                }
                else if (position == 1) {
                    homeSearchHolder2 = new HomeSearchHolder2(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder2;
                }
                else if (position == 2) {
                    homeSearchHolder3 = new HomeSearchHolder3(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder3;
                }
                else if (position == 3) {
                    homeSearchHolder4 = new HomeSearchHolder4(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder4;
                }
                else if (position == 4) {
                    // HomeSearchHolder5 is the only holder built without the query in its
                    // constructor; it gets the query through setSearch right after.
                    homeSearchHolder5 = new HomeSearchHolder5(mContext, frameLayout);
                    homeSearchHolder5.setSearch(searchText);
                    holder =  homeSearchHolder5;
                }
                else if (position == 5) {
                    homeSearchHolder6 = new HomeSearchHolder6(mContext, frameLayout,searchText);
                    holder = homeSearchHolder6;
                }
                else if (position == 6) {
                    homeSearchHolder7 = new HomeSearchHolder7(mContext, frameLayout,searchText);
                    holder = homeSearchHolder7;
                }
            } else {

                // Without the flag HomeSearchHolder5 is never built and positions 4 and 5 map to
                // HomeSearchHolder6 and HomeSearchHolder7. For example 精益商城 is position 5 with the
                // flag on and position 4 without it, and both times gets HomeSearchHolder6.
                if (position == 0) {
                    homeSearchHolder1 = new HomeSearchHolder1(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder1;
                }
                else if (position == 1) {
                    homeSearchHolder2 = new HomeSearchHolder2(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder2;
                }
                else if (position == 2) {
                    homeSearchHolder3 = new HomeSearchHolder3(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder3;
                }
                else if (position == 3) {
                    homeSearchHolder4 = new HomeSearchHolder4(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder4;
                }
                else if (position == 4) {
                    homeSearchHolder6 = new HomeSearchHolder6(mContext, frameLayout,searchText);
                    holder =  homeSearchHolder6;
                }
                else if (position == 5) {
                    homeSearchHolder7 = new HomeSearchHolder7(mContext, frameLayout,searchText);
                    holder = homeSearchHolder7;
                }
            }
            // A position with no mapping, such as 6 without the flag, leaves holder null and
            // nothing is cached, so a later call tries again.
            if (holder == null) {
                return;
            }
            // Caching before loading means the next visit skips construction and addToParent, so
            // each holder is attached to its FrameLayout once.
            mViewHolders[position] = holder;
            holder.addToParent();
        }
        // Reached both for a fresh holder and for a cached one, so every call with isLoadData true
        // triggers a load.
        if (isLoadData && holder != null) {
            holder.loadData();
        }
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the static query shared across instances, so a holder created after this point
        // gets an empty string instead of the old query.
        searchText="";
    }
}
