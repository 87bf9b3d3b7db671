/*
 * Creates one KnowledgeFragment per entry of CATEGORIES in initVariables and pages them under tabs
 * labelled from TITLES. A keyword returned from the search screen is shown in the search bar. It
 * is also posted on the default EventBus with the current page's category id.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.KnowEvent;
import com.brivatia.industry.ui.fragment.KnowledgeFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 图文知识：每个分类一页 KnowledgeFragment（setIndex 为分类 id，即列表接口的 category）。
 * 搜索栏打开 VideoSearchActivity，带回的关键字以 KnowEvent 交给当前分类那一页。
 */
public class KnowledgeActivity extends BaseActivity {

    @BindView(R.id.tabl)
    TabLayout tabl;
    @BindView(R.id.vp)
    ViewPager vp;

    /** 分类 id 与名称 */
    static final int[] CATEGORIES = {1, 2};
    /**
     * Parallel to CATEGORIES: TITLES[i] labels the page whose category is CATEGORIES[i].
     */
    static final String[] TITLES = {"行业资讯", "技术知识"};


    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * The last keyword returned from search.
     */
    String sdata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge;
    }

    @Override
    protected void initVariables() {
        // Page order follows CATEGORIES, so page i carries category CATEGORIES[i].
        for (int category : CATEGORIES) {
            KnowledgeFragment fragment = KnowledgeFragment.newInstance();
            fragment.setIndex(category);
            mFragments.add(fragment);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSearchHint("搜索图文知识");
        setSearchOnClickLinstener(v -> {
            Intent intent = new Intent(this, VideoSearchActivity.class);
            intent.putExtra("searchHint", "搜索图文知识");
            startActivityForResult(intent, 100);
        });
        vp.setAdapter(new MyAdapter(getSupportFragmentManager()));
        // A limit of 2 with two pages keeps every page's view alive across tab switches.
        vp.setOffscreenPageLimit(CATEGORIES.length);
        tabl.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VideoSearchActivity answers 200 with the keyword in "search"
        if (requestCode == 100 && resultCode == 200 && data != null) {
            sdata = data.getStringExtra("search");
            setSearchText(sdata);
            // The current page maps back to its category; for example, page 1 posts category 2.
            EventBus.getDefault().post(new KnowEvent(sdata, CATEGORIES[vp.getCurrentItem()]));
        }
    }

    /**
     * Serves the prebuilt fragments by position and labels them from TITLES.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
