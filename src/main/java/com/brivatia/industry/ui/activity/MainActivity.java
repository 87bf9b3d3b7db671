package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatia.industry.R;
import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.SysMsgBean;
import com.brivatia.industry.ui.fragment.HomeFragment;
import com.brivatia.industry.ui.fragment.MeFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 主界面：底部栏切换首页和“我的”；首页的消息图标在有未读系统消息时显示红点
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tab_home)
    TextView tabHome;
    @BindView(R.id.tab_me)
    TextView tabMe;

    HomeFragment homeFragment;
    MeFragment meFragment;
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initVariables() {
        homeFragment = HomeFragment.newInstance();
        meFragment = MeFragment.newInstance();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // “我的”页面一开始就添加并隐藏：它加载并保存用户信息（id、昵称、头像），其他页面读取
        getSupportFragmentManager().beginTransaction().add(R.id.main_content, meFragment).hide(meFragment).commitNow();
        // Runs after the 我的 page is committed hidden, so current starts as home.
        show(homeFragment, tabHome);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the red dot follows messages read on other screens.
        getUnreadMsg();
    }

    @OnClick({R.id.tab_home, R.id.tab_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                show(homeFragment, tabHome);
                break;
            case R.id.tab_me:
                show(meFragment, tabMe);
                break;
        }
    }

    /** 添加后只显示/隐藏，不重建（两个页面在 onCreateView 里注册 EventBus） */
    private void show(Fragment fragment, TextView tab) {
        // Tapping the tab that is already shown does nothing.
        if (fragment == current) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.main_content, fragment);
        }
        // commitNow applies the change at once, so isAdded is up to date on the next tap.
        transaction.commitNow();
        current = fragment;
        tabHome.setSelected(tab == tabHome);
        tabMe.setSelected(tab == tabMe);
        tabHome.setTextColor(getResources().getColor(tab == tabHome ? R.color.colorblue : R.color.gray));
        tabMe.setTextColor(getResources().getColor(tab == tabMe ? R.color.colorblue : R.color.gray));
    }

    /** 系统消息中有未读的（state 0）时首页显示红点 */
    private void getUnreadMsg() {
        ApiRequest.getSysMsg(new Observer<SysMsgBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SysMsgBean bean) {
                // Skips the update when there is no list or the home view is not created yet.
                if (bean.data == null || homeFragment.getView() == null) {
                    return;
                }
                boolean unread = false;
                for (SysMsgBean.DataBean msg : bean.data) {
                    // Any message in state 0 turns the dot on. An empty list turns it off.
                    unread |= msg.getState() == 0;
                }
                homeFragment.showRedPoint(unread);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
