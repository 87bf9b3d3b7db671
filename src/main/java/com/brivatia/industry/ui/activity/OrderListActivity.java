/*
 * Pages the user's orders by status in five tabs, each page an OrderListFragment created for one
 * server status code. The "status" extra is a page index, not a status code, and picks the page
 * shown on open.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.ui.fragment.OrderListFragment;
import com.google.android.material.tabs.TabLayout;

/*
 * 我的订单：按状态分页；extra "status" 0-4 为打开时所在的页
 */
public class OrderListActivity extends BaseActivity {
    // 每页的标题和向服务器查询的订单状态（-1 为全部）
    static final String[] TITLES = {"待付款", "待发货", "待收货", "已完成", "全部"};
    /**
     * Kept parallel to TITLES by index. For example, index 2 (待收货) queries status 5, the same code
     * that OrderDetailsActivity labels 待收货.
     */
    static final int[] STATUS = {1, 2, 5, 3, -1};
    @BindView(R.id.tabl)
    TabLayout tabl;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的订单");
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and
        // neighbouring pages stop at STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // A new fragment is built only when the FragmentManager has none for the position.
                // The position indexes STATUS, so getCount must not exceed its length.
                return OrderListFragment.newInstance(STATUS[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        tabl.setupWithViewPager(viewPager);
        // Runs after setupWithViewPager so the tab strip follows. ViewPager clamps the index, so a
        // value above 4 opens 全部.
        viewPager.setCurrentItem(getIntent().getIntExtra("status", 0));
    }

    @Override
    protected void loadData() {

    }
}
