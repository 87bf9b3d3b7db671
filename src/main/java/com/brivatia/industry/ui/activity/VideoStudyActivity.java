/*
 * Plays one video, picked by the "Id" intent extra, and shows its details, whether it is paid for,
 * a favourite toggle and a paged list of user comments. initVariables asks VideoPresenter for the
 * detail and sends addWatch, and asks VideoPresenter1 for the first comment page. Results come
 * back through OnSuccess, getComSuccess/getComFailed and buySuccess/buyFailed. mDatas is shared
 * with VAdapter and grows page by page: refresh clears it and resets page to 0, while load-more
 * increments page. Paying runs from the cover tap to a popup, then a confirmation dialog, then
 * buyVideo.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.bean.VideoDelBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.popuwindiw.PointPopupWindow;
import com.brivatia.industry.presenter.VideoPresenter;
import com.brivatia.industry.presenter.VideoPresenter1;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.IndicatorLineUtil;
import com.brivatia.industry.util.ShareUtil;
import com.brivatia.industry.view.IPInfoView;
import com.brivatia.industry.view.IVideoView;
import com.brivatia.industry.widgets.PicShowDialog;
import com.google.android.material.tabs.TabLayout;
import com.hedgehog.ratingbar.RatingBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoStudyActivity extends BaseActivity implements IPInfoView, IVideoView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.vtitle)
    TextView vtitle;
    @BindView(R.id.sum)
    TextView sum;
    @BindView(R.id.good)
    TextView good;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rb)
    RadioButton rb;
    @BindView(R.id.tabl)
    TabLayout tabl;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.ll_teacher)
    LinearLayout ll_teacher;
    @BindView(R.id.commll)
    LinearLayout commll;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    VideoPresenter mVPresenter;
    /**
     * Points cost of the video, taken from the detail response and shown in the cover label, the
     * confirmation text and the recharge dialog.
     */
    int pot;
    /**
     * Mirrors rb's checked state, so a tap on rb knows which way to flip it.
     */
    boolean iscollect;
    /**
     * Zero-based comment page index, sent with size as the page length on every comment request.
     */
    int page = 0;
    int size = 10;
    VideoPresenter1 mVPresenter1;
    VAdapter mVAdapter;
    List<VideoCBean.DataBean> mDatas = new ArrayList<>();
    int vId;
    PicShowDialog dialog;
    /**
     * Reused for each picture tap: cleared and refilled from the tapped row before a PicShowDialog
     * is built on it.
     */
    List<String> images = new ArrayList<>();

    @Override
    protected void loadData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_study;
    }

    /**
     * vId is read first because the detail, watch and comment requests all use it. A missing extra
     * gives 0. The leading 3 is passed unchanged to every getVideoComment call in this class.
     */
    @Override
    protected void initVariables() {
        tvTitle.setText("视频学习");
        vId = getIntent().getIntExtra("Id", 0);
        mVPresenter = new VideoPresenter(this);
        mVPresenter.getVideoDel(vId);
        mVPresenter.addWatch(new VideoId(vId));
        mVPresenter1 = new VideoPresenter1(this);
        mVPresenter1.getVideoComment(3, vId, page, size);

    }

    /**
     * Auto load-more is off, so the next comment page is fetched only when the user pulls up and
     * onLoadMore runs.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        srf.setEnableAutoLoadMore(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mVAdapter = new VAdapter(R.layout.videoc_item, mDatas);
        mVAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The tapped row's url field is split on commas. iv1, iv2 and iv3 open the viewer
                // at index 0, 1 and 2. For example, url "a,b,c" with a tap on iv2 opens the viewer
                // at "b".
                images.clear();
                List<String> items = Arrays.asList(mDatas.get(position).getUrl().split(","));
                images.addAll(items);
                switch (view.getId()) {
                    case R.id.iv1:
                        dialog = new PicShowDialog(VideoStudyActivity.this, images, mDatas.get(position).getContent().toString(), 0);
                        dialog.show();
                        break;
                    case R.id.iv2:
                        dialog = new PicShowDialog(VideoStudyActivity.this, images, mDatas.get(position).getContent().toString(), 1);
                        dialog.show();
                        break;
                    case R.id.iv3:
                        dialog = new PicShowDialog(VideoStudyActivity.this, images, mDatas.get(position).getContent().toString(), 2);
                        dialog.show();
                        break;
                }
            }
        });
        rv.setAdapter(mVAdapter);
        // Nested scrolling is off, so the list does not run its own nested scroll inside the page
        // layout.
        rv.setHasFixedSize(true);
        rv.setNestedScrollingEnabled(false);

    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the press itself, for example to leave
        // full screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every Jzvd player stops playback as soon as the screen leaves the foreground,
        // not only when it is destroyed.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void OnSuccess(DataResponse dataResponse) {
        // The response is cast to VideoDelBean, so this callback must only be fed detail responses
        // from VideoPresenter.
        VideoDelBean mVideoDelBean = (VideoDelBean) dataResponse;
        vtitle.setText(mVideoDelBean.data.getTitle());
        sum.setText(mVideoDelBean.data.getViewsNumber() + "人最近观看");
        good.setText(mVideoDelBean.data.getPraise() + "%");
        pot = mVideoDelBean.data.getPoints();
        int pay = mVideoDelBean.data.getPay();
        videoplayer.setVisibility(View.VISIBLE);
        videoplayer.setUp(mVideoDelBean.data.getVideoAddress(), "", Jzvd.SCREEN_NORMAL);
        // A reception of 0 means not favourited. Any other value checks rb, and iscollect is kept
        // in step with it.
        if (mVideoDelBean.data.getReception() == 0) {
            iscollect = false;
            rb.setChecked(false);
        } else {
            iscollect = true;
            rb.setChecked(true);
        }
        // pay 0 means unpaid. The cover is then shown over the player and the label shows the
        // cost, so pot 50 gives "50积分观看". Any other value hides the cover and shows the "已付费" text
        // that onViewClicked later checks.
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
        wv.getSettings().setJavaScriptEnabled(true);
        // The details field is loaded as HTML with no base URL, and JavaScript is enabled just
        // before so scripts in that HTML can run.
        wv.loadDataWithBaseURL(null, mVideoDelBean.data.getDetails(), "text/html", "UTF-8", null);
        // The comment tab label carries the count, for example "评论(12)". Tabs are added each time
        // this callback runs.
        tabl.addTab(tabl.newTab().setText("课程详情"));
        tabl.addTab(tabl.newTab().setText("老师简介"));
        tabl.addTab(tabl.newTab().setText("评论(" + mVideoDelBean.data.getComments() + ")"));
        // The first tab is selected before the listener below is attached, so this selection does
        // not pass through onTabSelected. The starting visibility of the panels comes from the
        // layout.
        tabl.getTabAt(0).select();
        // The indicator change is posted so that it runs after the new tabs have been laid out and
        // measured.
        tabl.post(new Runnable() {
                      @Override
                      public void run() {
                          IndicatorLineUtil.setIndicator(tabl, 40, 40);
                      }
                  }

        );
        tabl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                // Tabs are matched by label text, so renaming a tab means changing these strings
                // too. The comment tab falls into the last branch because its label changes with
                // the count.
                if (tab.getText().equals("课程详情")) {
                    wv.setVisibility(View.VISIBLE);
                    srf.setVisibility(View.INVISIBLE);
                    commll.setVisibility(View.GONE);
                    ll_teacher.setVisibility(View.GONE);
                } else if (tab.getText().equals("老师简介")) {
                    wv.setVisibility(View.GONE);
                    srf.setVisibility(View.GONE);
                    commll.setVisibility(View.GONE);
                    ll_teacher.setVisibility(View.VISIBLE);
                } else {
                    wv.setVisibility(View.INVISIBLE);
                    srf.setVisibility(View.VISIBLE);
                    commll.setVisibility(View.VISIBLE);
                    ll_teacher.setVisibility(View.GONE);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 2131362598 is a raw resource id bound alongside the named views and matches none of the
     * cases below.
     */
    @OnClick({R.id.back, R.id.rb, R.id.cover, 2131362598})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The checkbox and iscollect flip locally, and the same collectVideo request is sent
            // either way. No reply is waited on before the UI changes.
            case R.id.rb:
                if (iscollect) {
                    iscollect = false;
                    rb.setChecked(false);
                } else {
                    iscollect = true;
                    rb.setChecked(true);
                }
                mVPresenter.collectVideo(new VideoId(vId));
                break;
            case R.id.cover:
                PointPopupWindow cameraPopup = new PointPopupWindow(this);
                cameraPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                cameraPopup.setOnItemListener(new PointPopupWindow.onItemListener() {
                    @Override
                    public void onItem() {
                        // Paid state is read back from the label text, which only OnSuccess and
                        // buySuccess set to "已付费".
                        if (!point.getText().toString().equals("已付费")) {
                            showPerfectData();
                        } else {
                            ToastUtils.showShort("已付费");

                        }
                        cameraPopup.dismiss();
                    }
                });
                break;
        }

    }


    /**
     * Confirmation dialog showing the cost. Only the confirm button calls buyVideo, and its result
     * arrives in buySuccess or buyFailed.
     */
    public void showPerfectData() {
        String str = "本次兑换需要消耗" + pot + "积分";
        DialogUitls.showSimpleDialogNew(mContext,
                "确定兑换", "确定", "取消",
                str, false, false, new DialogUitls.SimpleCallback() {

                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        mVPresenter1.buyVideo(new VideoId(vId));
                    }

                });
    }

    /**
     * 获取评论数据
     */
    @Override
    public void getComSuccess(VideoCBean VideoCBean) {
        // A null srf means the views are no longer bound, so late results are dropped.
        if (srf == null) {
            return;
        }
        // Both are finished because this one callback answers both refresh and load-more requests.
        srf.finishLoadMore();
        srf.finishRefresh();
        // The placeholder shows only when nothing has loaded so far and this page is empty too.
        if (mDatas.size() ==0&&VideoCBean.data.size() == 0) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else {
            // A page is appended only if some of its items are not already in mDatas, which
            // depends on DataBean equality. An empty later page passes containsAll, so the list
            // stays as it is.
            if(!mDatas.containsAll(VideoCBean.data)){
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(VideoCBean.data);
            }

        }
        mVAdapter.notifyDataSetChanged();
    }

    @Override
    public void getComFailed(String msg) {
        if (srf == null) {
            return;
        }
        srf.finishLoadMore();
        srf.finishRefresh();
        ToastUtils.showShort(msg);
    }
    /**
     * Code 200 applies the same paid state that OnSuccess uses for a nonzero pay. Any other code
     * opens a recharge dialog instead.
     */
    @Override
    public void buySuccess(DataResponse dataResponse) {
        if (dataResponse.code == 200) {
            ToastUtils.showShort("付费成功");
            point.setBackground(getResources().getDrawable(R.drawable.grayback));
            point.setTextColor(getResources().getColor(R.color.colorwhite));
            point.setText("已付费");
            cover.setVisibility(View.INVISIBLE);
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.charge_layout, null);
            Dialog mDialog = DialogUtil.getDialog(this, view, null);
            ImageView head = view.findViewById(R.id.head);
            ImageView close = view.findViewById(R.id.close);
            TextView name = view.findViewById(R.id.name);
            TextView charge = view.findViewById(R.id.charge);
            TextView conPoint = view.findViewById(R.id.point);
            // Avatar and name come from the "head" and "name" keys in default SharedPreferences
            // storage through SPUtils.
            Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance().getString("head")).into(head);
            name.setText(SPUtils.getInstance().getString("name"));
            conPoint.setText("需要" + pot + "积分");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The recharge button opens ChargeActivity and closes the dialog. The video
                    // stays unpaid until a later purchase succeeds.
                    Intent intent = new Intent(VideoStudyActivity.this, ChargeActivity.class);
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
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request, so the request asks for the next page. With size
        // 10, the second pull asks for page 2, which holds items 20–29.
        page = page + 1;
        mVPresenter1.getVideoComment(3, vId, page, size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // mDatas is cleared before the request so that the containsAll check in getComSuccess
        // compares the first page against an empty list.
        mDatas.clear();
        page = 0;
        mVPresenter1.getVideoComment(3, vId, page, size);
    }

    /**
     * Share sheet offering four targets. Each target shares the same title and description through
     * ShareUtil and then closes the dialog.
     */
    @OnClick({R.id.share})
    public void onViewClicked1(View view) {
        switch (view.getId()) {
            case R.id.share:
                View view1 = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
                Dialog mDialog = DialogUtil.getDialog(this, view1, null);
                // getDialog may return null here, so the dialog is shown only when it exists and
                // is not already showing.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                TextView tv_cancle = view1.findViewById(R.id.tv_cancle);
                LinearLayout wechat = view1.findViewById(R.id.share_wechat);
                LinearLayout wechat_circle = view1.findViewById(R.id.share_wechat_circle);
                LinearLayout qq = view1.findViewById(R.id.share_qq);
                LinearLayout zoon = view1.findViewById(R.id.share_zone);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.share(VideoStudyActivity.this, SHARE_MEDIA.WEIXIN,
                                "视频学习",
                                "各种改善案例、名师课程及标杆工厂精益视频学习");
                        mDialog.dismiss();
                    }
                });
                wechat_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.share(VideoStudyActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE,
                                "视频学习",
                                "各种改善案例、名师课程及标杆工厂精益视频学习");
                        mDialog.dismiss();
                    }
                });

                qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.share(VideoStudyActivity.this, SHARE_MEDIA.QQ,
                                "视频学习",
                                "各种改善案例、名师课程及标杆工厂精益视频学习");
                        mDialog.dismiss();
                    }
                });
                zoon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.share(VideoStudyActivity.this, SHARE_MEDIA.QZONE,
                                "视频学习",
                                "各种改善案例、名师课程及标杆工厂精益视频学习");
                        mDialog.dismiss();
                    }
                });
                break;
        }
    }

    private void share(SHARE_MEDIA share_media) {

    }

    /**
     * Binds comment rows from mDatas, the list the activity changes directly. Those changes appear
     * only after notifyDataSetChanged.
     */
    class VAdapter extends BaseQuickAdapter<VideoCBean.DataBean, BaseViewHolder> {
        public VAdapter(int layoutResId, @Nullable List<VideoCBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, VideoCBean.DataBean item) {
            ImageView head = helper.getView(R.id.head);
            LinearLayout ll = helper.getView(R.id.ll);
            Glide.with(BaseApplication.getContext()).load(item.getNameUrl()).into(head);
            helper.setText(R.id.name, item.getName())
                    .setText(R.id.comment, item.getContent())
                    .setText(R.id.date, item.getCommentTime());
            RatingBar ratingBar = helper.getView(R.id.ratingbar);
            // The star rating is set from the comment's star value.
            ratingBar.setStar(item.getStar());
            // Rows with no url hide the whole picture strip. Otherwise the comma-split list
            // decides how many of iv1 to iv3 are filled.
            if (!TextUtils.isEmpty(item.getUrl())) {
                List<String> items = Arrays.asList(item.getUrl().split(","));
                int size = items.size();
                ll.setVisibility(View.VISIBLE);
                // a recycled row hides the pictures (and their taps) this comment hasn't
                helper.setVisible(R.id.iv2, size > 1).setVisible(R.id.iv3, size > 2);
                // Only counts of one to three match a case, and each case loads and makes
                // clickable exactly that many pictures.
                switch (size) {
                    case 1:
                        Glide.with(BaseApplication.getContext()).load(items.get(0)).into((ImageView) helper.getView(R.id.iv1));
                        // Registered child clicks go to the OnItemChildClickListener set in
                        // initViews, which opens the picture viewer.
                        helper.addOnClickListener(R.id.iv1);
                        break;
                    case 2:
                        Glide.with(BaseApplication.getContext()).load(items.get(0)).into((ImageView) helper.getView(R.id.iv1));
                        Glide.with(BaseApplication.getContext()).load(items.get(1)).into((ImageView) helper.getView(R.id.iv2));
                        helper.addOnClickListener(R.id.iv1);
                        helper.addOnClickListener(R.id.iv2);
                        break;
                    case 3:
                        Glide.with(BaseApplication.getContext()).load(items.get(0)).into((ImageView) helper.getView(R.id.iv1));
                        Glide.with(BaseApplication.getContext()).load(items.get(1)).into((ImageView) helper.getView(R.id.iv2));
                        Glide.with(BaseApplication.getContext()).load(items.get(2)).into((ImageView) helper.getView(R.id.iv3));
                        helper.addOnClickListener(R.id.iv1);
                        helper.addOnClickListener(R.id.iv2);
                        helper.addOnClickListener(R.id.iv3);
                        break;
                }

            } else {
                ll.setVisibility(View.GONE);
            }


        }
    }
}
