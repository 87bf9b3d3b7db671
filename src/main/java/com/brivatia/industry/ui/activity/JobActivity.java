/*
 * Builds four list pages up front: two JobFragment and two SupplyFragment, each told its index
 * within its pair. It hosts them in a ViewPager tied to the tab strip. The current page decides
 * both which publish screen opens and the index sent with a search keyword. The order in
 * mFragments must therefore match titles.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.VideoEvent;
import com.brivatia.industry.ui.fragment.JobFragment;
import com.brivatia.industry.ui.fragment.SupplyFragment;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 求职招聘与资源供需：职位、求职（JobFragment 0、1），采购、供应（SupplyFragment 0、1）四个标签页。
 * 搜索栏的关键词以 VideoEvent(标签在本类列表中的 index, 关键词) 交给列表；右上“发布”按当前标签打开发布页。
 * VideoSearchActivity 按类名打开：它随问答领域进入构建。
 */
public class JobActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    /**
     * Must match mFragments: positions 0–1 are job lists and 2–3 are supply lists.
     */
    String[] titles = {"职位", "求职", "采购", "供应"};
    List<Fragment> mFragments = new ArrayList<>();
    /**
     * Reused by both click handlers; it holds only the last intent built.
     */
    Intent mIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job;
    }

    @Override
    protected void initVariables() {
        // JobFragment indexes 0 and 1 become pages 0 and 1.
        for (int i = 0; i < 2; i++) {
            JobFragment fragment = JobFragment.newInstance();
            fragment.setIndex(i);
            mFragments.add(fragment);
        }
        // SupplyFragment indexes 0 and 1 become pages 2 and 3.
        for (int i = 0; i < 2; i++) {
            SupplyFragment fragment = SupplyFragment.newInstance();
            fragment.setIndex(i);
            mFragments.add(fragment);
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSearchHint("请输入检索内容");
        setSearchOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the app's search screen answers 200 with the extra "search"
                mIntent = new Intent(JobActivity.this, VideoSearchActivity.class);
                mIntent.putExtra("searchHint", "请输入检索内容");
                startActivityForResult(mIntent, 100);
            }
        });
        addRightBt("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tab = vp.getCurrentItem();
                // Pages 0 and 1 open JobPubActivity with no extras. Pages 2 and 3 open
                // PubSupplyActivity with type tab - 2; for example, page 3 gives type 1.
                if (tab < 2) {
                    mIntent = new Intent(JobActivity.this, JobPubActivity.class);
                } else {
                    mIntent = new Intent(JobActivity.this, PubSupplyActivity.class);
                    mIntent.putExtra("type", tab - 2);
                }
                startActivity(mIntent);
            }
        });
        // all four lists keep their views, so each stays registered for the search events
        vp.setOffscreenPageLimit(mFragments.size() - 1);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed; the
        // others stay started.
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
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
                return titles[position];
            }
        });
        // The tabs take their labels from getPageTitle, so tabs and pages stay in step.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 200 result with data passes; anything else keeps the current search text.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            String search = data.getStringExtra("search");
            setSearchText(search);
            // The index sent is the page number mod 2, as a String; for example, page 2 sends "0"
            // and page 3 sends "1".
            EventBus.getDefault().post(new VideoEvent(String.valueOf(vp.getCurrentItem() % 2), search));
        }
    }
}
