/*
 * Plays one video course and shows its details, teacher and comments, with sharing, collecting,
 * point purchase and a strip of other videos to switch to. initVariables reads the video id and
 * requests the details, which are handled in OnSuccess. On its first call that method starts the
 * player; on every call it refreshes the labels, rebuilds the three tab pages and resets the
 * holder array. loadPageData builds a page's holder the first time its tab is selected and shows
 * the comment input only on the comment tab. Posting a comment requests the details again, so
 * OnSuccess runs once more and reopens the comment tab with the new count.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.adapter.ViewPagerAdapter;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.bean.VideoDelBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.popuwindiw.PointPopupWindow;
import com.brivatia.industry.presenter.VideoPresenter;
import com.brivatia.industry.presenter.VideoPresenter1;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.DpUtil;
import com.brivatia.industry.util.ShareUtil;
import com.brivatia.industry.view.AbsMainViewHolder;
import com.brivatia.industry.view.IPInfoView;
import com.brivatia.industry.view.IVideoView;
import com.brivatia.industry.view.VideoStudyFreeHolder1;
import com.brivatia.industry.view.VideoStudyFreeHolder2;
import com.brivatia.industry.view.VideoStudyFreeHolder3;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Collections;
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

import okhttp3.Headers;
import okhttp3.Response;

public class VideoStudyFreeActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener, IVideoView {
    /**
     * One empty FrameLayout per tab, recreated on each OnSuccess; loadPageData puts each holder
     * into the layout at the same index.
     */
    private List<FrameLayout> mViewList;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Number of tabs (course details, teacher, comments); it sizes both mViewList and
     * mViewHolders.
     */
    private static final int PAGE_COUNT = 3;
    /**
     * Holders by tab index; a null slot means that tab has not been built since the last
     * OnSuccess, which replaces the array.
     */
    private AbsMainViewHolder[] mViewHolders;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Latest details response; it is null until the first OnSuccess, which uses that null to
     * decide whether to start the player.
     */
    VideoDelBean videoDelBean;
    /**
     * Id of the video shown, read from the Id extra (0 if absent). It is used for details, watch
     * count, comments, collecting and buying, and to highlight the matching strip item.
     */
    int vId;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.vtitle)
    TextView vtitle;

    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.good)
    TextView good;

    @BindView(R.id.rb)
    RadioButton rb;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Index of the tab last passed to loadPageData; OnSuccess reads it before rebuilding to know
     * whether to return to the comment tab (2).
     */
    int cuurentIndex = 0;

    VideoPresenter mVPresenter;

    @BindView(R.id.et_chat)
    EditText mEtChat;
    @BindView(R.id.send)
    TextView send;
    /**
     * holder3 is also refreshed directly after a successful comment post.
     */
    VideoStudyFreeHolder1 holder1;
    VideoStudyFreeHolder2 holder2;
    VideoStudyFreeHolder3 holder3;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_study_free;
    }

    VideoPresenter1 mVPresenter1;

    @Override
    protected void initVariables() {
        tvTitle.setText("视频学习");
        vId = getIntent().getIntExtra("Id", 0);
        mVPresenter = new VideoPresenter(this);
        // The details are handled in OnSuccess; the same request is repeated after each comment
        // post.
        mVPresenter.getVideoDel(vId);

        mVPresenter.addWatch(new VideoId(vId));

        // In this class the second presenter is used only for buyVideo from the purchase
        // confirmation.
        mVPresenter1 = new VideoPresenter1(this);
    }

    /**
     * Local collected state, set from the details (reception) and flipped on each rb click.
     */
    boolean iscollect;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("视频学习");

        // The share button opens a dialog with four targets. WeChat, QQ and Qzone go through
        // ShareUtil with a fixed title, while WeChat Moments uses share() below with this video's
        // id in the link.
        addRightImg(R.mipmap.dir_share, v -> {
            final View mView = LayoutInflater.from(VideoStudyFreeActivity.this).inflate(R.layout.share_layout, null);

            // The dialog is built fresh on each tap, so each listener below closes over its own
            // mDialog.
            final Dialog mDialog = DialogUtil.getDialog(VideoStudyFreeActivity.this, mView, null);

            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.show();
            }

            TextView tv_cancle = mView.findViewById(R.id.tv_cancle);
            LinearLayout wx_share = mView.findViewById(R.id.share_wechat);
            LinearLayout share_wechat_circle = mView.findViewById(R.id.share_wechat_circle);
            LinearLayout share_qq = mView.findViewById(R.id.share_qq);
            LinearLayout share_zone = mView.findViewById(R.id.share_zone);

            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            wx_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.share(VideoStudyFreeActivity.this, SHARE_MEDIA.WEIXIN,
                            "视频学习", "各种改善案例、名师课程及标杆工厂精益视频学习");
                    mDialog.dismiss();
                }
            });

            share_wechat_circle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // until the course's details are in, the title is the one the other platforms share
                    share(SHARE_MEDIA.WEIXIN_CIRCLE, vId + "", videoDelBean == null ? "视频学习" : videoDelBean.data.getTitle(), "各种改善案例、名师课程及标杆工厂精益视频学习");
                    mDialog.dismiss();
                }
            });

            share_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.share(VideoStudyFreeActivity.this, SHARE_MEDIA.QQ,
                            "视频学习", "各种改善案例、名师课程及标杆工厂精益视频学习");
                    mDialog.dismiss();
                }
            });


            share_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtil.share(VideoStudyFreeActivity.this, SHARE_MEDIA.QZONE,
                            "视频学习", "各种改善案例、名师课程及标杆工厂精益视频学习");
                    mDialog.dismiss();
                }
            });
        });

        // The launching intent is expected to carry the whole video list. The loop picks the index
        // whose id equals vId (the last one if ids repeat) and stays 0 when none match; for
        // example, ids [7, 9, 12] with vId 12 give currentPosition 2, and the strip scrolls there.
        mDatas = getIntent().getParcelableArrayListExtra("mDatas");
        for (int i = 0; i < mDatas.size(); i++) {
            if (vId == mDatas.get(i).getId()) {
                currentPosition = i;
            }
        }
        vAdapter = new VAdapter(R.layout.activity_videolist_item, mDatas);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(vAdapter);
        // Position 0 is already in view, so scrolling is only needed for later items.
        if (currentPosition != 0) {
            recyclerview.smoothScrollToPosition(currentPosition);
        }

        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a fully empty text is refused; text made only of spaces is still posted.
                if (TextUtils.isEmpty(mEtChat.getText().toString())) {
                    ToastUtils.showLong("回复内容不能为空");
                    return;
                }

                // Posts under category 3 with this video as aimsId; the field is cleared at once,
                // without waiting for the response.
                addComment(vId, 3, mEtChat.getText().toString());
                mEtChat.setText("");

                closehideSoftInput();
            }
        });

    }

    /**
     * Builds a web card that links to the share page with the id appended and uses a bundled
     * drawable as thumbnail, then hands it to the UMeng ShareAction for the given platform.
     */
    private void share(SHARE_MEDIA platform, String id, String title, String description) {
        //创建一个分享的链接
        String httpUrl = "http://share.example/video.html?id=" + id;
        //用本地图片创建UMImage
        UMImage image = new UMImage(this, R.drawable.go1);
        //创建UMWeb，将链接网址和分享的标题、图片和描述放到UMWeb中
        UMWeb web = new UMWeb(httpUrl);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(image);  //缩略图

        new ShareAction(VideoStudyFreeActivity.this).setPlatform(platform).withMedia(web).share();
    }

    VAdapter vAdapter;
    /**
     * Strip of videos passed in by the launching screen; it is handed on, reversed, when another
     * video is picked.
     */
    List<VideoBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Index in mDatas of the item whose id is vId; 0 when none matches.
     */
    int currentPosition = 0;

    /**
     * Posts a comment as JSON with the stored login token and a platform header. The reply is
     * parsed as a DataResponse: on code 200 the comment tab's list reloads, and on any parsed
     * reply the details are requested again, which rebuilds the tabs through OnSuccess with the
     * new comment count. Parse errors are only logged, and onFailure adds nothing beyond the base
     * callback.
     */
    public void addComment(final int aimsId, final int category, final String content) {
        RequestParams mParams = new RequestParams();
        // The token is read from the share_data preferences and defaults to an empty string when
        // none is stored.
        mParams.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        mParams.addHeader("platform", "Android");

        JSONObject mDataObj = new JSONObject();

        mDataObj.put("category", category);
        mDataObj.put("aimsId", aimsId);
        mDataObj.put("content", content);
        mParams.applicationJson(mDataObj);

        mParams.addHeader("Content-Type", "application/json");

        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/auth/addComment"), mParams, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String rawResult, Headers headers) {
                super.onResponse(response, rawResult, headers);
                try {
                    Log.e("返回", "response=" + rawResult);
                    DataResponse bean1 = new Gson().fromJson(rawResult, DataResponse.class);
                    if (bean1.code == 200) {
                        ToastUtils.showLong("评论成功");

                        // Refreshes the comment list straight away; the details reload below then
                        // rebuilds the tabs anyway.
                        holder3.initData(vId);
                    }
                    // This runs for any parsed code, so the title count and labels resync even
                    // when the post was refused.
                    mVPresenter.getVideoDel(vId);
                } catch (Exception err) {
                    Log.e("返回", "Exception=" + err.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Horizontal strip of videos; tapping an item switches the whole screen to that video.
     */
    class VAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {
        public VAdapter(int layoutResId, @Nullable List<VideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final VideoBean.DataBean item) {
            // Highlights the item of the video now playing with a blue background and blue text.
            // Both branches set every style, so a recycled row loses an earlier highlight.
            if (item.getId() == vId) {
                helper.setBackgroundRes(R.id.item, R.drawable.custom02);
                helper.setTextColor(R.id.title, getResources().getColor(R.color.colorblue));
                helper.setTextColor(R.id.num, getResources().getColor(R.color.colorblue));
            } else {
                helper.setBackgroundRes(R.id.item, R.drawable.custom01);
                helper.setTextColor(R.id.title, getResources().getColor(R.color.text_black));
                helper.setTextColor(R.id.num, getResources().getColor(R.color.text_black));
            }
            Glide.with(BaseApplication.getContext()).load(item.getUrl()).into((ImageView) helper.getView(R.id.img));
            helper.setText(R.id.title, item.getTitle());
            helper.setText(R.id.num, item.getViewsNumber() + "人观看");

            helper.setOnClickListener(R.id.item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new instance of this screen for the tapped video and closes this
                    // one, so back skips it. The list handed on is mDatas reversed in place.
                    Intent intent = new Intent(VideoStudyFreeActivity.this, VideoStudyFreeActivity.class);
                    Collections.reverse(mDatas);
                    intent.putParcelableArrayListExtra("mDatas", (ArrayList) mDatas);
                    intent.putExtra("Id", item.getId());
                    startActivity(intent);
                    finish();
                }
            });
        }
    }

    /**
     * Hides the keyboard using the window of whichever view has focus after sending.
     */
    private void closehideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void loadData() {

    }

    /*初始化item*/
    private void loadPageData(int position, boolean isLazyLoad) {
        // Builds the holder for a tab the first time it is selected after an OnSuccess and
        // attaches it to that tab's FrameLayout. Tabs 0 and 1 read from videoDelBean, so this must
        // run after the details have arrived; tab 2 loads the comments for vId.
        if (mViewHolders == null) {
            return;
        }
        AbsMainViewHolder holder = mViewHolders[position];
        if (holder == null) {
            if (mViewList != null && position < mViewList.size()) {
                FrameLayout viewGroup = mViewList.get(position);
                if (viewGroup == null) {
                    return;
                }
                if (position == 0) {
                    holder1 = new VideoStudyFreeHolder1(this, viewGroup);
                    holder1.setContent(videoDelBean.data.getDetails());
                    holder = holder1;
                    cuurentIndex = 0;
                } else if (position == 1) {
                    holder2 = new VideoStudyFreeHolder2(this, viewGroup);
                    holder2.setContent(videoDelBean.data.getTeacherName(), videoDelBean.data.getTeacher());
                    holder = holder2;
                    cuurentIndex = 1;
                } else if (position == 2) {
                    holder3 = new VideoStudyFreeHolder3(this, viewGroup);
                    holder3.initData(vId);
                    holder = holder3;
                    cuurentIndex = 2;
                }
                // A position outside 0 to 2 has no holder type, so nothing is attached.
                if (holder == null) {
                    return;
                }
                mViewHolders[position] = holder;
                holder.addToParent();
            }
        }
        // Set again here so that a tab already built, where no branch above ran, is still
        // recorded.
        cuurentIndex = position;
        // The comment input is shown only on the comment tab.
        if (position == 0 || position == 1) {
            findViewById(R.id.commentLayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.commentLayout).setVisibility(View.VISIBLE);
        }
        // Every call in this class passes false, so content comes from the setup in the branches
        // above, not from loadData.
        if (isLazyLoad && holder != null) {
            holder.loadData();
        }
    }

    /**
     * Overlay shown while the video costs points and is unpaid; tapping it opens the points popup.
     */
    @BindView(R.id.cover)
    View cover;


    @OnClick({R.id.back, R.id.rb, R.id.cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cover:
                // The popup item either reports that the video is paid, judged by the label text
                // that OnSuccess or buySuccess set, or opens the exchange confirmation.
                PointPopupWindow cameraPopup = new PointPopupWindow(this);
                cameraPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                cameraPopup.setOnItemListener(new PointPopupWindow.onItemListener() {
                    @Override
                    public void onItem() {
                        if (point.getText().toString().equals("已付费")) {
                            ToastUtils.showShort("已付费");
                        } else {
                            showPerfectData();
                        }
                        cameraPopup.dismiss();
                    }
                });
                break;
            case R.id.rb:
                // The checkbox and toast flip locally at once and the server call follows; the
                // next details load sets the state again from reception.
                if (iscollect) {
                    iscollect = false;
                    rb.setChecked(false);
                    ToastUtils.showLong("取消学习成功");
                } else {
                    iscollect = true;
                    rb.setChecked(true);
                    ToastUtils.showLong("加入学习成功");
                }
                mVPresenter.collectVideo(new VideoId(vId));
                break;
        }
    }


    /**
     * The refresh and load-more listeners do nothing here.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @BindView(R.id.point)
    TextView point;
    /**
     * Points needed to watch, copied from the details in OnSuccess; used in the confirmation text
     * and in the top-up dialog.
     */
    int pot;

    /**
     * Asks the user to confirm spending pot points, for example 50 gives a text ending in 50积分.
     * Only confirming sends buyVideo for vId.
     */
    public void showPerfectData() {
        final String str = "本次兑换需要消耗" + pot + "积分";
        DialogUitls.showSimpleDialogNew(mContext, "确定兑换", "确定", "取消", str, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                mVPresenter1.buyVideo(new VideoId(vId));
            }
        });
    }

    /**
     * Handles each details response: the first from initVariables, later ones after comment posts.
     * It plays the video once, refreshes title, counts, collect state and points label, then
     * rebuilds the three tabs from scratch.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void OnSuccess(DataResponse response) {
        // the reload after a comment (addComment) keeps the video playing
        boolean reload = videoDelBean != null;
        videoDelBean = (VideoDelBean) response;
        videoplayer.setVisibility(View.VISIBLE);
        if (!reload) {
            videoplayer.setUp(videoDelBean.data.getVideoAddress(), "", Jzvd.SCREEN_NORMAL);
            videoplayer.startVideo();
        }
        Log.e("log--->", "播放视频：" + videoDelBean.data.getVideoAddress());
        // reception 0 means not collected; any other value checks rb.
        if (videoDelBean.data.getReception() == 0) {
            iscollect = false;
            rb.setChecked(false);
        } else {
            iscollect = true;
            rb.setChecked(true);
        }
        vtitle.setText(videoDelBean.data.getTitle());
        sum.setText(videoDelBean.data.getViewsNumber() + "人最近观看");
        good.setText(videoDelBean.data.getPraise() + "%");

        // There are three cases. If pot is above 0 and pay is 0, the cover shows with a yellow
        // label, so pot 20 gives 20积分观看. If pot is above 0 and pay is anything else, the cover
        // hides and the label turns grey as paid. If pot is 0 or below, only the cover hides and
        // the label keeps its text.
        pot = videoDelBean.data.getPoints();
        int pay = videoDelBean.data.getPay();

        if (pot > 0) {
            if (pay == 0) {
                cover.setVisibility(View.VISIBLE);
                point.setBackground(getResources().getDrawable(R.drawable.yellowback));
                point.setTextColor(getResources().getColor(R.color.colorwhite));
                point.setText(pot + "积分观看");
            } else {
                cover.setVisibility(View.INVISIBLE);
                point.setBackground(getResources().getDrawable(R.drawable.grayback));
                point.setTextColor(getResources().getColor(R.color.colorwhite));
                point.setText("已付费");
            }
        } else {
            cover.setVisibility(View.INVISIBLE);
        }

        // Keeps pages within two of the current one alive, which with three tabs is every page.
        mViewPager.setOffscreenPageLimit(2);

        //初始化定义viewpager的子布局
        mViewList = new ArrayList<>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }

        //设置viewpager的adapter
        mViewPager.setAdapter(new ViewPagerAdapter(mViewList));
        //设置页面切换监听 (the listeners of an earlier load go, with their pages)
        mViewPager.clearOnPageChangeListeners();
        // Each tab is built only when it is selected, through loadPageData.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                loadPageData(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A fresh array drops the holders of the previous load, so every tab is rebuilt from the
        // new details.
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];

        mIndicator = findViewById(R.id.indicator);
        // The third tab title carries the comment count from the details, which is why a reload
        // after a comment rebuilds the navigator.
        final String[] titles = new String[]{"课程详情", "老师简介", "评论(" + videoDelBean.data.getComments() + ")"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView pagerTitle = new ColorTransitionPagerTitleView(context);
                pagerTitle.setPadding(0, 0, 0, 0);
                pagerTitle.setNormalColor(ContextCompat.getColor(VideoStudyFreeActivity.this, R.color.text_black));
                pagerTitle.setSelectedColor(ContextCompat.getColor(VideoStudyFreeActivity.this, R.color.colorblue));
                pagerTitle.setText(titles[index]);
                pagerTitle.setTextSize(14);
                pagerTitle.getPaint().setFakeBoldText(true);
                // Tapping a title jumps without animation; the change still reaches onPageSelected
                // and so loadPageData.
                pagerTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null) {
                            mViewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return pagerTitle;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(DpUtil.dp2px(VideoStudyFreeActivity.this, 30));
                indicator.setRoundRadius(DpUtil.dp2px(VideoStudyFreeActivity.this, 2));
                indicator.setColors(ContextCompat.getColor(VideoStudyFreeActivity.this, R.color.colorblue));
                return indicator;
            }
        });
        // Adjust mode spreads the three titles across the width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator line in step with pager scrolling and selection.
        ViewPagerHelper.bind(mIndicator, mViewPager);

        // the tab open before this reload (the comment tab after posting a comment)
        int shownIndex = cuurentIndex;
        // shownIndex has to be read before this point, because loadPageData(0) overwrites
        // cuurentIndex with 0. Page 0 is built explicitly, so it exists whether or not the pager
        // reports a selection for the item it already shows.
        mViewPager.setCurrentItem(0, false);
        loadPageData(0, false);


        // For example, after a comment is posted from tab 2, shownIndex is 2: tab 0 is built, then
        // this switch fires onPageSelected and builds a fresh comment tab.
        if (shownIndex == 2) {
            mViewPager.setCurrentItem(2, false);
        }
    }

    /**
     * Only shows the message; content already on screen is left as it is.
     */
    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Code 200 marks the video paid, like OnSuccess does when pay is not 0, and hides the cover.
     * Any other code opens a top-up dialog with the user's avatar, name and the points needed.
     */
    @Override
    public void buySuccess(DataResponse bean) {
        if (bean.code == 200) {
            ToastUtils.showShort("付费成功");
            point.setBackground(getResources().getDrawable(R.drawable.grayback));
            point.setTextColor(getResources().getColor(R.color.colorwhite));
            point.setText("已付费");
            cover.setVisibility(View.INVISIBLE);
        } else {
            View mView = LayoutInflater.from(VideoStudyFreeActivity.this).inflate(R.layout.charge_layout, null);

            final Dialog mDialog = DialogUtil.getDialog(VideoStudyFreeActivity.this, mView, null);

            ImageView head = mView.findViewById(R.id.head);
            ImageView close = mView.findViewById(R.id.close);
            TextView name = mView.findViewById(R.id.name);
            TextView charge = mView.findViewById(R.id.charge);
            // This local point view shadows the field of the same name, so only the dialog text
            // changes.
            TextView point = mView.findViewById(R.id.point);

            // Avatar and name come from the default preferences file, not the share_data file used
            // for the token.
            Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance().getString("head")).into(head);
            name.setText(SPUtils.getInstance().getString("name"));
            point.setText("需要" + pot + "积分");

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the top-up screen and closes the dialog; the video stays unpaid until
                    // a later purchase succeeds.
                    Intent intent = new Intent(VideoStudyFreeActivity.this, ChargeActivity.class);
                    startActivity(intent);
                    mDialog.dismiss();
                }
            });

            mDialog.show();
        }
    }

    @Override
    public void buyFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and click handlers to this activity after the base class setup
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the back press itself, such as
        // leaving full screen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases playback whenever the screen pauses. A later details reload does not set the
        // player up again, since videoDelBean is already set by then.
        Jzvd.releaseAllVideos();
    }

    /**
     * The comment list callbacks do nothing here.
     */
    @Override
    public void getComSuccess(VideoCBean videoBean) {

    }

    @Override
    public void getComFailed(String msg) {

    }
}
