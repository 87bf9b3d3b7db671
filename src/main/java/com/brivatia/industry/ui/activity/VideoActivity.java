/*
 * Shows one VideoFragment in a ViewPager and passes the user's filter, sort and search choices to
 * it. initVariables creates the presenter and the fragment, then asks for video types with
 * argument 3. OnSuccess stores the returned VideoTypeBean, puts the fragment into the pager and
 * opens the filter popup. The filter button reopens that popup later, and a pick in it calls
 * fragment.setDatas(position). The two sort rows and a search result post VideoEvent objects on
 * the default EventBus, each carrying the pos field and a keyword.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.VideoEvent;
import com.brivatia.industry.bean.VideoTypeBean;
import com.brivatia.industry.popuwindiw.PopupWindow;
import com.brivatia.industry.presenter.VideoPresenter;
import com.brivatia.industry.ui.fragment.VideoFragment;
import com.brivatia.industry.util.HelloInfoUtil;
import com.brivatia.industry.view.IPInfoView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public  class VideoActivity extends BaseActivity implements IPInfoView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.tabl)
    TabLayout tabl;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.tvp)
    TextView tvp;
    @BindView(R.id.tvs)
    TextView tvs;
    /**
     * Sort direction for the ll2 row. While false, the next tap checks rb2 and posts "hl". While
     * true, it unchecks rb2 and posts "lh".
     */
    private Boolean ischoose2 = false;
    Intent mIntent;
    VideoPresenter mPresenter;
    VideoFragment fragment;

    /**
     * The same list object is handed to MyAdapter through setFragments. The adapter reads its size
     * and items from this list, not from a copy.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    String pos;


    PopupWindow popupWindow;

    String sdata;

    @Override
    protected void initVariables() {
        mPresenter = new VideoPresenter(this);
        // The fragment is created before the request starts, so OnSuccess and the popup listeners
        // can use it.
        fragment = VideoFragment.newInstance();
        // The answer comes back through the IPInfoView callbacks, OnSuccess or OnFailed.
        mPresenter.getVideoType(3);

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSearchHint("按照课程名称、老师姓名搜索");
        // Opens the search page with request code 100 and the same hint. onActivityResult only
        // acts on that code.
        setSearchOnClickLinstener(v -> {
            mIntent = new Intent(this, VideoSearchActivity.class);
            mIntent.putExtra("searchHint", "按照课程名称、老师姓名搜索");
            startActivityForResult(mIntent, 100);
        });
        addRightBt("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is set only in OnSuccess. Until the video types arrive, the filter button
                // does nothing.
                if (data == null) return;
                popupWindow = new PopupWindow(VideoActivity.this);
                popupWindow.setAnimationStyle(R.style.popwin_anim_style);
                popupWindow.setData(data);
                popupWindow.showAtLocation(v, Gravity.LEFT, 0, 0);
                popupWindow.setOnItemListener(new PopupWindow.onItemListener() {
                    @Override
                    public void onItem(int position) {
                        // The popup's item position goes straight to the fragment, and then the
                        // popup is closed.
                        fragment.setDatas(position);
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // Assumes this view's response is a VideoTypeBean. Any other DataResponse type makes the
        // cast throw ClassCastException.
        data = ((VideoTypeBean) response);
        fragment.setIndex(0);
        mFragments.add(fragment);
        // The adapter is built only after the types arrive, so the pager stays empty until the
        // first success.
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragments);
        vp.setAdapter(adapter);
        // This check comes after the pager setup. A null response still shows the fragment but
        // opens no popup.
        if (data == null) return;
        popupWindow = new PopupWindow(this);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setData(data);
        // On the first load the popup opens by itself, anchored to the button added by addRightBt.
        popupWindow.showAtLocation(getRightBt(), Gravity.LEFT, 0, 0);
        popupWindow.setOnItemListener(new PopupWindow.onItemListener() {
            @Override
            public void onItem(int position) {
                fragment.setDatas(position);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
        // Only the exact text "HTTP 401 ", with its trailing space, calls HelloInfoUtil.HelloInfo.
        // Any other failure only shows the toast.
        if (msg.equals("HTTP 401 ")) {
            HelloInfoUtil.HelloInfo(this);
        }
    }

    /**
     * Shared by OnSuccess, which writes it, and the filter button, which reads it and checks it
     * for null.
     */
    VideoTypeBean data;

    @OnClick({R.id.back, R.id.ll1, R.id.ll2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ll1: {
                // The ll1 row posts "watch", colours tvp blue and resets rb2 to the gray image.
                EventBus.getDefault().post(new VideoEvent(pos, "watch"));
                tvp.setTextColor(getResources().getColor(R.color.colorblue));
                tvs.setTextColor(getResources().getColor(R.color.text_black));
                rb2.setBackground(getResources().getDrawable(R.mipmap.com_gray));
            }
            break;
            case R.id.ll2: {
                tvp.setTextColor(getResources().getColor(R.color.text_black));
                tvs.setTextColor(getResources().getColor(R.color.colorblue));
                rb2.setBackground(getResources().getDrawable(R.drawable.sort_bg));
                // Example: the first tap finds ischoose2 false and posts "hl". The second tap
                // finds it true and posts "lh".
                if (ischoose2) {
                    rb2.setChecked(false);
                    ischoose2 = false;
                    EventBus.getDefault().post(new VideoEvent(pos, "lh"));
                } else {
                    rb2.setChecked(true);
                    ischoose2 = true;
                    EventBus.getDefault().post(new VideoEvent(pos, "hl"));
                }
            }
            break;
            case R.id.search: {
                mIntent = new Intent(this, VideoSearchActivity.class);
                startActivityForResult(mIntent, 100);
            }
            break;
            default:
                break;

        }
    }

    /**
     * Serves pages from the list passed to setFragments. That call must come before the adapter is
     * given to the pager, or getCount fails on a null list.
     */
    class MyAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setFragments(List<Fragment> fragmentList) {
            mFragments = fragmentList;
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
            return titles.get(position);
        }



        /**
         * Does not call super, so the base class never detaches or removes a page's fragment here.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result comes from request 100 with result code 200 and an intent.
        // VideoSearchActivity sets that code when it returns a keyword.
        if (requestCode == 100 && resultCode == 200 && data != null) {
            sdata = data.getStringExtra("search");
            setSearchText(sdata);
            // Sends the returned keyword to listeners, after it has been shown in the search bar.
            EventBus.getDefault().post(new VideoEvent(pos, sdata));
        }
    }
}
