/*
 * Shows a full-screen guide carousel before login. initVariables hides the status bar and asks
 * HomePresenter, with this activity as its BannerView callback, for the guide images; the answer
 * arrives through OnGetPicSuccess or OnGetPicFailed. On success the image URLs are copied into
 * urls and given to the banner, and the enter button is made visible. Tapping enter records in the
 * "share_data" preferences that the guide was seen, opens LoginActivity and closes this screen.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.BannerBean;
import com.brivatia.industry.presenter.HomePresenter;
import com.brivatia.industry.util.GlideImageLoader1;
import com.brivatia.industry.view.BannerView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity
        implements BannerView {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.enter)
    TextView enter;

    /**
     * Image URLs in response order; the page listener compares page positions against its size to
     * find the last page.
     */
    List<String>urls=new ArrayList<>();

    HomePresenter mPresenter;
    @Override
    protected int getLayoutId() {

        return R.layout.activity_guide;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }
    @Override
    protected void initVariables() {
        //隐藏顶部状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Passing this twice makes the activity both the context and the receiver of the result
        // callbacks.
        mPresenter=new HomePresenter(this,this);
       mPresenter.getGuide();
    }

    @OnClick(R.id.enter)
    public void onViewClicked() {
        //存储图片引导页标记
        SPUtils.getInstance("share_data").put("guide",true);
        gotoActivity(LoginActivity.class);
        // finish removes the guide from the back stack, so Back from LoginActivity does not come
        // back here.
        finish();
    }

    @Override
    public void OnGetPicSuccess(DataResponse dataResponse) {
        enter.setVisibility(View.VISIBLE);
        //轮播图
        BannerBean bannerBean=(BannerBean)dataResponse;
        for (int i = 0; i <bannerBean.data.size(); i++) {
            urls.add(bannerBean.data.get(i).getImage());
        }
        //指示器样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new GlideImageLoader1());
        banner.setImages(urls);
        banner.setBannerAnimation(Transformer.Default);

        //设置是否为自动轮播
        banner.isAutoPlay(false);
        //设置指示器位置
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Positions are zero-based, so with 3 images the last page is 2, which is
                // urls.size() - 1.
                if (position == urls.size()-1) {
                    enter.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void OnGetPicFailed(String data) {
        // Shows the presenter's failure message as a short toast; enter is not made visible on
        // this path.
        ToastUtils.showShort(data);

    }
}
