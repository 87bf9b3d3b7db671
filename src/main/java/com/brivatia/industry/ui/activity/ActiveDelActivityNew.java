/*
 * Shows one event's details, fetched by the "aId" extra: a header with cover image and key facts,
 * plus a four-page ViewPager for intro text, video, photos and messages. initVariables starts the
 * details request, and OnActSuccess receives the result, fills the header and only then builds the
 * pager, indicator and page holders. Each page holder is created lazily the first time its page is
 * loaded. Commenting, sharing, signing up, reporting, the poster, and a download flow that is free
 * or paid in points all read the same loaded activeDelBean. OnDSuccess clears the list and fetches
 * the details again after a download.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.adapter.ViewPagerAdapter;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.bean.ActiveDelDataBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.presenter.ActivityPresenter;
import com.brivatia.industry.presenter.LoreDLPresenter;
import com.brivatia.industry.presenter.UpLoadPresenter;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.DpUtil;
import com.brivatia.industry.view.AbsMainViewHolder;
import com.brivatia.industry.view.ActiveHolder1;
import com.brivatia.industry.view.ActiveHolder2;
import com.brivatia.industry.view.ActiveHolder3;
import com.brivatia.industry.view.ActiveHolder4;
import com.brivatia.industry.view.ActiveHolder5;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IDownLoadView;
import com.brivatia.industry.view.ILoreDLView;
import com.brivatia.industry.view.PosterViewHolder;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wang.avi.AVLoadingIndicatorView;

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

import okhttp3.Headers;
import okhttp3.Response;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the callback interfaces of the presenters and of ActiveHolder4, so network and holder
 * results all come back to this activity.
 */
public class ActiveDelActivityNew extends BaseActivity implements ActivityView, ActiveHolder4.OndownloadListener,
        IDownLoadView, ILoreDLView, EasyPermissions.PermissionCallbacks{
    @BindView(R.id.back) ImageView back;
    @BindView(R.id.share) ImageView share;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.date)TextView date;
    @BindView(R.id.address)TextView address;
    @BindView(R.id.contact)TextView contact;
    @BindView(R.id.pnum)TextView pnum;
    @BindView(R.id.fee)TextView fee;
    @BindView(R.id.signup)TextView signup;
    @BindView(R.id.pic) ImageView pic;
    @BindView(R.id.avload)
    AVLoadingIndicatorView loading;
    @BindView(R.id.et_chat)
    EditText mEtChat;
    @BindView(R.id.send)TextView send;
    /**
     * Cover image URL, set in OnActSuccess and reused as the share thumbnail.
     */
    String uimg;
    Intent mIntent;
    private boolean mPaused;
    /**
     * A boxed Boolean that stays null until the details arrive; onViewClicked tests it with
     * Boolean.TRUE.equals, so tapping signup before loading does nothing.
     */
    Boolean isSignupOpen;
    ActivityPresenter mPresenter;
    PosterViewHolder posterViewHolder;
    UpLoadPresenter mLoadPresenter;
    /**
     * Set only in OnActSuccess; share and ondownload return early while it is still null.
     */
    ActiveDelBean activeDelBean;
    String token;
    String ttitle;
    LoreDLPresenter mLoreDLPresenter;
    /**
     * The button passed in by ondownload; it is made unclickable while a download runs and
     * clickable again when OnDSuccess or OnDFailed reports.
     */
    TextView download;
    /**
     * Collects typed entries: 6, 1, 2 and 3 from OnActSuccess and 5 from OnFileNameSuccess;
     * OnDSuccess clears it before fetching again.
     */
    List<ActiveDelDataBean> list;
    /**
     * Event id from the intent, 0 if absent; it is used for the details and comment requests,
     * report, share link and signup.
     */
    int aId;
    /**
     * Price string from the details, passed to ActiveJoinActivity as the "fee" extra.
     */
    String money;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 详情页ViewPager
     */
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * One FrameLayout per page, created in OnActSuccess; each page holder adds its view into the
     * frame at its index.
     */
    private List<FrameLayout> mViewList;

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    /**
     * Cache of page holders, PAGE_COUNT slots long; a slot stays null until loadPageData builds
     * that page, so each holder is created once.
     */
    private AbsMainViewHolder[] mViewHolders;
    ActiveHolder1 activeHolder1;
    ActiveHolder2 activeHolder2;
    ActiveHolder3 activeHolder3;
    ActiveHolder4 activeHolder4;
    ActiveHolder5 activeHolder5;
    /**
     * Must match the four tab titles and the four branches in loadPageData; valid positions are 0
     * to 3.
     */
    private static final int PAGE_COUNT = 4;

    int type = 0;
    /**是否滑动*/
    public boolean isRecyclerScroll;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_del;
    }

    @Override
    protected void initVariables() {
        // Sets the header text to "event details".
        tvTitle.setText("活动详情");
        // Token from the "share_data" preferences; addComment reads it again itself rather than
        // using this field.
        token = SPUtils.getInstance("share_data").getString("token");
        aId = getIntent().getIntExtra("aId", 0);
        // Each tap on the "poster" button makes a new PosterViewHolder over root and passes the
        // current bean, which is still null if the details have not loaded.
        addRightBt("海报", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                posterViewHolder = new PosterViewHolder(mContext,root);
                posterViewHolder.show();
                posterViewHolder.setData(mContext,activeDelBean);
            }
        });
        // Opens ReportActivity for this event with id aId and type 1.
        addRightImg(R.mipmap.report, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ActiveDelActivityNew.this, ReportActivity.class);
                intent.putExtra("id", aId);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        mPresenter = new ActivityPresenter(this, this);
        // Starts the details request; the result arrives at OnActSuccess or OnActFailed.
        mPresenter.getActivityDel(aId);
        mLoadPresenter = new UpLoadPresenter(this);
        mLoreDLPresenter = new LoreDLPresenter(this,this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        list = new ArrayList<>();
        // TextUtils.isEmpty rejects only zero-length input, so text made only of spaces is still
        // posted; the comment is sent with category 1 for this event.
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(mEtChat.getText().toString())){
                    ToastUtils.showLong("回复内容不能为空");
                }else {
                    addComment(aId,1,mEtChat.getText().toString());
                    closehideSoftInput();
                }
            }
        });
    }

    //隐藏软键盘
    private void closehideSoftInput() {
        // Hides the keyboard by using the window token of the view that currently has focus.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posts a JSON body {category, aimsId, content} with token and platform headers. On code 200
     * it clears the input and refreshes the messages page. Other codes show the server msg, and
     * transport errors show the failure msg.
     */
    public void addComment(int aId,int type,String msg){
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        JSONObject mJsonObject = new JSONObject();
        mJsonObject.put("category", type);
        mJsonObject.put("aimsId", aId);
        mJsonObject.put("content", msg);
        // The JSON object becomes the request body, and the Content-Type header is also set
        // explicitly.
        params.applicationJson(mJsonObject);
        params.addHeader("Content-Type", "application/json");
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/auth/addComment"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }
            @Override
            public void onResponse(Response response, String stringResponse, Headers headers) {
                super.onResponse(response, stringResponse, headers);
                try {
                    Log.e("返回", "response=" + stringResponse);
                    // Parse errors or a null body throw into the catch below, where they are only
                    // logged and the user sees no message.
                    DataResponse response1 = new Gson().fromJson(stringResponse, DataResponse.class);
                    if (response1.code == 200) {
                        ToastUtils.showLong("评论成功");
                        mEtChat.setText("");
                        // activeHolder5 exists only after page 3 has been built by loadPageData.
                        activeHolder5.onRefresh();
                    } else {
                        ToastUtils.showLong(response1.msg);
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ToastUtils.showLong(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * Builds a page holder on first use and caches it. Example: the first time page 2 is selected,
     * slot 2 is null, so an ActiveHolder3 is made in frame 2, given the images, stored and
     * attached. Later visits find the cached holder and skip this block. loadData runs only when
     * isLoadData is true, on new and cached holders alike.
     */
    private void loadPageData(int position, boolean isLoadData) {
        // Returns early if OnActSuccess has not run yet, because the array is allocated there.
        if(mViewHolders == null) {
            return;
        }
        AbsMainViewHolder mainViewHolder = mViewHolders[position];
        if(mainViewHolder == null) {
            if (mViewList == null || position >= mViewList.size()) {
                return;
            }
            FrameLayout mFrameLayout = mViewList.get(position);

            if (mFrameLayout == null) {
                return;
            }
            // Positions map to pages: 0 is the intro content, 1 the video, 2 the image list, and 3
            // the messages loaded by aId. activeDelBean is non-null here because mViewList only
            // exists once the details have loaded.
            if (position == 0) {
                activeHolder1 = new ActiveHolder1(this, mFrameLayout);
                activeHolder1.setContent(activeDelBean.data.getContent());
                mainViewHolder = activeHolder1;
            } else if (position == 1) {
                activeHolder2 = new ActiveHolder2(this, mFrameLayout);
                activeHolder2.setVideo(activeDelBean.data.getVideoUrl());
                mainViewHolder = activeHolder2;
            } else if (position == 2) {
                activeHolder3 = new ActiveHolder3(this, mFrameLayout);
                activeHolder3.setImageList(activeDelBean.data.getImages());
                mainViewHolder = activeHolder3;
            }else if (position == 3) {
                activeHolder5 = new ActiveHolder5(this, mFrameLayout);
                activeHolder5.initData(aId);
                mainViewHolder = activeHolder5;
            }
            // Any position outside 0 to 3 matches no branch, so nothing is cached.
            if (mainViewHolder == null) {
                return;
            }
            mViewHolders[position] = mainViewHolder;
            // Attaches the holder's view into its FrameLayout; this happens only once, because
            // later calls find the cached holder.
            mainViewHolder.addToParent();

        }

        // onPageSelected passes false, so only the direct page-0 call from OnActSuccess triggers
        // loadData.
        if (isLoadData && mainViewHolder != null) {
            mainViewHolder.loadData();
        }
    }
    /**
     * Builds a web share with this event's id in the link, the title, the "make" text as
     * description and the cover image as thumbnail, then sends it to the chosen platform.
     */
    private void share(SHARE_MEDIA share_media){
        if (activeDelBean==null){
            ToastUtils.showLong("数据获取失败");
            return;
        }
        String url = "https://share.example/active.html?id="+aId+"&shsj";
        UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(ttitle);
        umWeb.setDescription(activeDelBean.data.getMake());
        umWeb.setThumb(new UMImage(this, uimg));
        new ShareAction(this).setPlatform(share_media)
                .withMedia(umWeb)
                .share();

    }

    @OnClick({R.id.back, R.id.share,R.id.signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                onShareSelected();
                break;
            case R.id.signup:
                // Opens the join screen only when status is true; a closed event or one still
                // loading ignores the tap.
                if (Boolean.TRUE.equals(isSignupOpen)){
                    mIntent = new Intent(this,ActiveJoinActivity.class);
                    mIntent.putExtra("aId",aId);
                    mIntent.putExtra("fee",money);
                    startActivity(mIntent);
                }
                break;
        }
    }

    /**
     * Inflates the share sheet into a dialog; each of the four platform rows shares with its
     * SHARE_MEDIA value and then dismisses, and cancel only dismisses.
     */
    public void onShareSelected() {
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.share_layout, null);
        Dialog mDialog = DialogUtil.getDialog(this, contentView, null);

        // Shows the dialog only when DialogUtil returned one that is not already showing.
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }

        TextView txtCancle = contentView.findViewById(R.id.tv_cancle);
        LinearLayout layWechat = contentView.findViewById(R.id.share_wechat);
        LinearLayout layWechatMoments = contentView.findViewById(R.id.share_wechat_circle);
        LinearLayout layQQ = contentView.findViewById(R.id.share_qq);
        LinearLayout layQzone = contentView.findViewById(R.id.share_zone);

        txtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        layWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
                mDialog.dismiss();
            }
        });
        layWechatMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                mDialog.dismiss();
            }
        });
        layQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QQ);
                mDialog.dismiss();
            }
        });
        layQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.QZONE);
                mDialog.dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void OnActSuccess(DataResponse response) {
        // The presenter's response for the details request is cast to ActiveDelBean.
        activeDelBean = (ActiveDelBean) response;
        uimg = activeDelBean.data.getCoverImg();
        ttitle = activeDelBean.data.getTitle();
        Glide.with(BaseApplication.getContext()).load(uimg).into(pic);
        title.setText(activeDelBean.data.getTitle());
        // Shows the date as start and end joined by "~", for example "A~B".
        date.setText(activeDelBean.data.getStartTime()+"~"+activeDelBean.data.getEndTime());
        address.setText(activeDelBean.data.getActivityAddress());
        contact.setText(activeDelBean.data.getContactWay());
        // Appends the "people" unit to the scale, and the fee gets a ¥ prefix.
        pnum.setText(activeDelBean.data.getScale()+"人");
        fee.setText("¥"+activeDelBean.data.getMoney());

        // Adds entries in a fixed order: type 6 holds the whole bean, 1 the content, 2 the video
        // URL and 3 the images; type 5 for comments is added later by OnFileNameSuccess.
        ActiveDelDataBean bean= new ActiveDelDataBean();
        bean.setType(6);
        bean.setActiveDelBean(activeDelBean);
        list.add(bean);
        ActiveDelDataBean bean1= new ActiveDelDataBean();
        bean1.setType(1);
        bean1.setContent(activeDelBean.data.getContent());
        list.add(bean1);
        ActiveDelDataBean bean2= new ActiveDelDataBean();
        bean2.setType(2);
        bean2.setVideoUrl(activeDelBean.data.getVideoUrl());
        list.add(bean2);
        ActiveDelDataBean bean3= new ActiveDelDataBean();
        bean3.setType(3);
        bean3.setImages(activeDelBean.data.getImages());
        list.add(bean3);
        money = activeDelBean.data.getMoney();
        // status decides signup: false greys the button and changes its text to "signup closed".
        isSignupOpen = activeDelBean.data.isStatus();
        if (isSignupOpen==false){
            signup.setBackgroundColor(getResources().getColor(R.color.gray));
            signup.setText("报名已截止");
        }

        // Requests comments for this event with the arguments 5, aId, 0 and 10.
        mPresenter.getComment(5,aId,0,10);

        // Four full-size empty frames back the pager; the holders fill them later.
        mViewList = new ArrayList<>();
        for(int i = 0;i < PAGE_COUNT;i++) {
            FrameLayout frameLayout = new FrameLayout(this);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mViewList.add(frameLayout);
        }
        // A limit of PAGE_COUNT - 1 = 3 keeps up to three pages on each side of the current one,
        // so all four pages stay alive once created.
        mViewPager.setOffscreenPageLimit(PAGE_COUNT - 1);
        ViewPagerAdapter adapter = new ViewPagerAdapter(mViewList);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int postion) {
                // Builds the selected page's holder if needed, without calling loadData.
                loadPageData(postion, false);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Must be allocated before the setCurrentItem call below; otherwise the onPageSelected it
        // fires would reach loadPageData while the array is still null and return early.
        mViewHolders = new AbsMainViewHolder[PAGE_COUNT];

        mIndicator = findViewById(R.id.indicator);
        // Tab titles in page order: intro, recording, photos, messages.
        final String[] mTitle = new String[]{"活动介绍", "录播","照片","留言"};
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitle == null ? 0 : mTitle.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ActiveDelActivityNew.this, R.color.text_black));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ActiveDelActivityNew.this, R.color.colorblue));
                simplePagerTitleView.setText(mTitle[index]);
                simplePagerTitleView.setTextSize(16);
                TextPaint tp = simplePagerTitleView.getPaint();
                tp.setFakeBoldText(true);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mViewPager != null){
                            // Jumps without animation; this fires onPageSelected, which builds the
                            // page's holder. Only tab taps switch between the bottom bar and the
                            // comment bar; swiping through onPageSelected does not.
                            mViewPager.setCurrentItem(index,false);
                            // 留言页显示评论输入栏，其他页显示底部栏
                            if (index==3){
                                findViewById(R.id.bottomLayout).setVisibility(View.GONE);
                                findViewById(R.id.commentLayout).setVisibility(View.VISIBLE);
                            }else {
                                findViewById(R.id.commentLayout).setVisibility(View.GONE);
                                findViewById(R.id.bottomLayout).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // An underline that wraps the title text, 30dp wide, with 2dp rounded corners, in
                // the selected-tab color.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineWidth(DpUtil.dp2px(ActiveDelActivityNew.this, 30));
                indicator.setRoundRadius(DpUtil.dp2px(ActiveDelActivityNew.this, 2));
                indicator.setColors(ContextCompat.getColor(ActiveDelActivityNew.this, R.color.colorblue));
                return indicator;
            }
        });
        // Adjust mode spreads the four titles evenly across the indicator width.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection and scroll in sync with the pager.
        ViewPagerHelper.bind(mIndicator,mViewPager);

        // Page 0 is loaded directly with loadData, because setCurrentItem(0) on a pager already at
        // 0 would not fire onPageSelected. Any other index, for example 3, jumps there and builds
        // that page through onPageSelected.
        int mallOrderIndex = getIntent().getIntExtra("mallOrderIndex",0);
        if (mallOrderIndex == 0) {
            loadPageData(0, true);
        } else {
            mViewPager.setCurrentItem(mallOrderIndex, false);
        }

    }

    /**
     * Adds a type-5 entry holding the comment data and this event's id.
     */
    @Override
    public void OnFileNameSuccess(DataResponse response) {
        CommentBean bean = (CommentBean) response;
        ActiveDelDataBean bean1= new ActiveDelDataBean();
        bean1.setType(5);
        bean1.setData(bean.data);
        bean1.setId(aId);
        list.add(bean1);
    }

    @Override
    public void OnActFailed(String error) {
        ToastUtils.showShort(error);
    }

    /**
     * Posts its work to the UI thread because it touches views. It hides the spinner, makes the
     * button clickable again, then clears the list and requests the details again, so OnActSuccess
     * runs once more and refills it.
     */
    @Override
    public void OnDSuccess(String path) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.hide();
                ToastUtils.showShort("下载成功,请在文件管理器中查看");
                if (download != null){
                    download.setClickable(true);
                }
                list.clear();
                mPresenter.getActivityDel(aId);

            }
        });

    }

    /**
     * Posts to the UI thread, hides the spinner, shows the error and makes the button clickable
     * again.
     */
    @Override
    public void OnDFailed(String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.hide();
                ToastUtils.showShort(error);
                if (download != null){
                    download.setClickable(true);
                }
            }
        });

    }

    /**
     * Asks the user to confirm spending the event's integral points; on confirm it sends a
     * DownloadBean with the event id and the point cost to the points presenter.
     */
    public void showPerfectData(){
        String msg = "本次兑换需要消耗"+activeDelBean.data.getIntegral()+"积分";
        DialogUitls.showSimpleDialogNew(mContext, "确定兑换", "确定", "取消",msg,false,
                false, new DialogUitls.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String edit) {
                        DownloadBean bean = new DownloadBean();
                        bean.setId(activeDelBean.data.getId());
                        bean.setPoints(activeDelBean.data.getIntegral());
                        mLoreDLPresenter.loredownFile(bean);
                    }
                });

    }

    @Override
    public void OngetLoreF(String error) {
        ToastUtils.showShort(error);
    }

    /**
     * Code 200 starts the same download as the free path. Any other code opens a charge dialog
     * showing the saved avatar, name and required points. Its close button only dismisses, and
     * charge opens ChargeActivity and then dismisses.
     */
    @Override
    public void OnLoadS(DataResponse reponse) {
        if (reponse.code ==200){
            mLoadPresenter.downLoad(activeDelBean.data.getFile(),activeDelBean.data.getTitle());
            ToastUtils.showShort("开始下载");
            download.setClickable(false);
            loading.show();
        }else {
            View contentView = LayoutInflater.from(this).inflate(
                    R.layout.charge_layout, null);
            Dialog mDialog = DialogUtil.getDialog(this, contentView, null);

            ImageView head = contentView.findViewById(R.id.head);
            ImageView close = contentView.findViewById(R.id.close);
            TextView name = contentView.findViewById(R.id.name);
            TextView charge = contentView.findViewById(R.id.charge);
            TextView point = contentView.findViewById(R.id.point);
            // Avatar and name come from the default SPUtils instance, not from "share_data".
            Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance().getString("head")).into(head);
            name.setText(SPUtils.getInstance().getString("name"));
            point.setText("需要"+activeDelBean.data.getIntegral()+"积分");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ActiveDelActivityNew.this,ChargeActivity.class);
                    startActivity(intent);
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }

    }

    @Override
    public void OngetLoreS(DataResponse response) {

    }

    /**
     * Called from ActiveHolder4 with its download button. pay == 1 downloads at once; any other
     * value goes through the points confirmation in showPerfectData.
     */
    @Override
    public void ondownload(TextView tv) {
        if (activeDelBean == null) {
            return;
        }
        download = tv;
        if (activeDelBean.data.getPay() ==1) {
            mLoadPresenter.downLoad(activeDelBean.data.getFile(),activeDelBean.data.getTitle());
            ToastUtils.showShort("开始下载");
            download.setClickable(false);
            loading.show();
        }else {
            showPerfectData();
        }
    }


    @Override
    public void OnLoadF(String error) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * For any request code, saves the poster bitmap if a poster has been opened on this screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (posterViewHolder != null){
            posterViewHolder.saveMyBitmap();
        }
    }
}
