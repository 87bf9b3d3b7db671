/*
 * Shows the user's own posts in two swipeable tabs, supply and demand first and jobs second,
 * backed by two fragment instances created with the activity. The activity registers with EventBus
 * in initVariables and unregisters in onDestroy. While it is registered, a posted "edit" string
 * makes the supply fragment reload its list through getUserRelease.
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
import com.brivatia.industry.ui.fragment.MypubFragment2;
import com.brivatia.industry.ui.fragment.MypubFragment3;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的发布：供需（MypubFragment2）和招聘求职（MypubFragment3）两个标签。
 * 编辑页保存后发出 "edit"，供需列表随之重新读取。
 */
public class MypubActivity1 extends BaseActivity {
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    /**
     * Both fragments are built once, when the activity object is created. The adapter hands back
     * these same instances, so getMsg calls into the instance given for position 0.
     */
    MypubFragment2 mSupply = MypubFragment2.newInstance();
    MypubFragment3 mJob = MypubFragment3.newInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypub1;
    }

    @Override
    protected void initVariables() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("我的发布");
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? mSupply : mJob;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "供需" : "招聘求职";
            }
        });
        tab.setupWithViewPager(vp);
    }

    @Override
    protected void loadData() {
    }

    /**
     * No threadMode is set, so EventBus runs this on the posting thread. Every String event
     * arrives here, and any value other than "edit" is ignored.
     */
    @Subscribe
    public void getMsg(String edit) {
        if (edit.equals("edit")) {
            mSupply.getUserRelease();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
