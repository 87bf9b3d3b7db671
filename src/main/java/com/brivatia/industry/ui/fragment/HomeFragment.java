/*
 * Builds the app's home screen, where each section (banner, channel grid, activity ticker, latest
 * knowledge, hot videos, Q&A, two job lists, shop, downloads and recorded live rooms) is filled by
 * its own asynchronous request. onCreateView binds the views, registers with EventBus, and starts
 * every request: some go through presenters that call back into this class's view-interface
 * methods, others through direct HTTP calls with anonymous callbacks. Each callback checks its
 * target view for null, builds an adapter from the response and sets it on the matching
 * RecyclerView. Only the activity and knowledge lists are kept in fields and appended to;
 * pull-to-refresh clears them and sends the section requests again. Other shared state is the
 * user's point balance, which gates paid recorded videos, and the index of the knowledge row last
 * opened, which an EventBus like event updates.
 */
package com.brivatia.industry.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.adapter.ChannelAdapter;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.MessageEvent;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.BonusBean;
import com.brivatia.industry.bean.GoodsBaen;
import com.brivatia.industry.bean.Guidebean;
import com.brivatia.industry.bean.HomePBean;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.bean.RoomVideoBean;
import com.brivatia.industry.bean.UserPointsIBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.presenter.ActivityPresenter;
import com.brivatia.industry.presenter.AdvisoryPresenter;
import com.brivatia.industry.presenter.HomePresenter;
import com.brivatia.industry.presenter.HomeShopPresenter;
import com.brivatia.industry.presenter.JobPresenter;
import com.brivatia.industry.presenter.KnowledgePresenter;
import com.brivatia.industry.presenter.LoreDLPresenter;
import com.brivatia.industry.presenter.VideoPresenter;
import com.brivatia.industry.ui.activity.ActiveActivity;
import com.brivatia.industry.ui.activity.ActiveDelActivityNew;
import com.brivatia.industry.ui.activity.ExpertDataBaseActivity;
import com.brivatia.industry.ui.activity.HomeShopActivity;
import com.brivatia.industry.ui.activity.JobActivity;
import com.brivatia.industry.ui.activity.JobDelActivity;
import com.brivatia.industry.ui.activity.KnowledgeActivity;
import com.brivatia.industry.ui.activity.KnowledgeDelActivity;
import com.brivatia.industry.ui.activity.LoginActivity;
import com.brivatia.industry.ui.activity.LoreDownLoadDelActivity;
import com.brivatia.industry.ui.activity.LoreDownloadActivity;
import com.brivatia.industry.ui.activity.MyintegralActivity;
import com.brivatia.industry.ui.activity.QuestionActivity;
import com.brivatia.industry.ui.activity.QuestionDelActivity;
import com.brivatia.industry.ui.activity.ServiceDataBaseActivity;
import com.brivatia.industry.ui.activity.ShopDetailsActivity;
import com.brivatia.industry.ui.activity.SysMsgActivity;
import com.brivatia.industry.ui.activity.VideoSearchActivity;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.ui.activity.VideoTypeActivity;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.GlideImageLoader;
import com.brivatia.industry.util.HttpUtils;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.util.VersionUtil;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.BannerView;
import com.brivatia.industry.view.BonusViewHolder;
import com.brivatia.industry.view.HomeShopInfoView;
import com.brivatia.industry.view.IAdvisoryView;
import com.brivatia.industry.view.ILoreDLView;
import com.brivatia.industry.view.IPInfoView;
import com.brivatia.industry.view.KnowledgeView;
import com.brivatia.industry.widgets.GridSpacingItemDecoration;
import com.brivatia.industry.widgets.WebViewActivity;
import com.brivatia.industry.widgets.autoRecyclerView.AutoPollAdapter;
import com.brivatia.industry.widgets.autoRecyclerView.AutoPollRecyclerView;
import com.google.gson.Gson;
import com.luck.picture.lib.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import update.UpdateAppUtils;

/**
 * Serves as the callback target for several presenters at once: each presenter built with `this`
 * reports through one pair of success and failure methods here. It also takes pull-to-refresh
 * events and the clicks on every "more" label through onClick.
 */
public class HomeFragment extends Fragment implements ActivityView, IPInfoView, IAdvisoryView, ILoreDLView, KnowledgeView, OnLoadMoreListener, OnRefreshListener, BannerView, View.OnClickListener {

    /**
     * Parent view for the sign-in bonus popup that getBonus builds; getBonus checks it for null
     * because the response can arrive after the view is unbound.
     */
    @BindView(R.id.root)
    RelativeLayout root;

    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.customerService)
    ImageView customerService;
    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;

    @BindView(R.id.banner)
    Banner banner;                    //幻灯片广告

    @BindView(R.id.channel)
    RecyclerView channerv;            //频道

    @BindView(R.id.liveTitleLayout)
    LinearLayout liveTitleLayout;  //直播

    @BindView(R.id.more)
    TextView more;                    //更多活动
    @BindView(R.id.rv1)
    AutoPollRecyclerView rv1;

    @BindView(R.id.rv2)
    RecyclerView rv2;                 //最新知识

    @BindView(R.id.more_img_text)
    TextView more_img_text;          //更多最新知识
    @BindView(R.id.rv3)
    RecyclerView rv3;                 //热门视频

    @BindView(R.id.more_live)
    TextView more_live;          //更多直播课堂


    @BindView(R.id.videoListLayout)
    LinearLayout videoListLayout;        //热门视频

    @BindView(R.id.more_video)
    TextView more_video;             //更多热门视频
    @BindView(R.id.rv4)
    RecyclerView rv4;                //问答集锦
    @BindView(R.id.more_qusition)
    TextView more_qusition;           //更多问答集锦

    @BindView(R.id.rv5Layout)
    LinearLayout rv5Layout;   //职位推荐

    @BindView(R.id.rv5)
    RecyclerView rv5;                   //职位推荐
    @BindView(R.id.more_job_1)
    TextView more_job1;               //更多职位推荐
    @BindView(R.id.rv9)
    RecyclerView rv9;                  //招聘信息
    @BindView(R.id.more_job_2)
    TextView more_job2;                   //招聘信息更多

    @BindView(R.id.rv6)
    RecyclerView rv6;                  //商城

    @BindView(R.id.more_shop)
    TextView more_shop;                   //商城更多

    @BindView(R.id.rv7)
    RecyclerView rv7;                   //下载中心
    @BindView(R.id.more_dowload)
    TextView more_dowload;                  //下载更多
    @BindView(R.id.rv8)
    RecyclerView rv8;                       //直播课堂
    /**
     * Found with findViewById in onCreateView instead of ButterKnife, so unbinding does not null
     * it; showRedPoint changes only its visibility.
     */
    private ImageView redPoint;                     //小红点

    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    /**
     * Holds the activities shown in the auto-scrolling ticker and is handed to the AutoPollAdapter
     * itself. Responses are added only when they are not already all present, and onRefresh
     * empties the list before asking again.
     */
    private List<ActiveBean.DataBean> mDatas = new ArrayList<>();   //数据源查询所有活动
    /**
     * The same list object is given to mKnowAdapter in onCreateView, so OnGetKowSuccess and getMsg
     * change it in place and then only notify the adapter.
     */
    private List<KnowledgeBean.DataBean> mDatas1 = new ArrayList<>();    //数据源查询所有知识
    KnowAdapter mKnowAdapter;                 //最新知识adapter

    HomeShopPresenter presenter;                //商城list
    /**
     * Filled by the shop presenter's userPointsI callback. Until it arrives, a tap on a paid
     * recorded video does nothing, because the balance check returns early while this is null.
     */
    UserPointsIBean pointsIBean;                //商城计分
    AutoPollAdapter mAutoPollAdapter;            //轮播适配器

    Unbinder unbinder;
    ActivityPresenter mActPresenter;        //查询所有活动
    KnowledgePresenter mKnowPresenter;      //查询最新知识
    HomePresenter mHomePresenter;           //广告
    VideoPresenter mPresenter;              //热门视频
    AdvisoryPresenter advisoryPresenter;
    JobPresenter jobPresenter;             //招聘信息
    LoreDLPresenter loreDLPresenter;             //下载中心

    /**
     * Index in mDatas1 of the knowledge row the user last opened. It is set on a row tap and reset
     * to -1 in onResume, so getMsg only updates a row for an event that arrives while the detail
     * screen is in front.
     */
    private int openedPosition;
    Intent mIntent;
    /**
     * 判断是否更新
     */
    public VersionUtil versionUtil;

    /**
     * Creates the fragment without an arguments bundle; all content is loaded from the network
     * once the view exists.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // Binding must come before any use of the annotated views below. The Unbinder is kept so
        // onDestroyView can release them, which sets the bound fields back to null.
        unbinder = ButterKnife.bind(this, view);
        // Registered per view creation and unregistered in onDestroyView, so getMsg only receives
        // events while this view exists.
        EventBus.getDefault().register(this);

        // Each presenter gets this fragment as its view, so its results come back through the
        // matching interface method here (banner to OnGetPicSuccess, activities to OnActSuccess,
        // knowledge to OnGetKowSuccess, videos to OnSuccess, Q&A to OnASuccess, downloads to
        // OngetLoreS).
        mHomePresenter = new HomePresenter(this, getActivity());
        mHomePresenter.getHomePic();
        mActPresenter = new ActivityPresenter(this, getActivity());
        mKnowPresenter = new KnowledgePresenter(this, getActivity());
        mPresenter = new VideoPresenter(this);
        advisoryPresenter = new AdvisoryPresenter(this, getActivity());
        loreDLPresenter = new LoreDLPresenter(this, getActivity());

        // The activity query uses the page and size fields (0 and 10 at first). The other sections
        // ask for a fixed first page of three items, or four for shop and live rooms.
        mActPresenter.getActivities(page, size, null);
        mKnowPresenter.getKnowledge(0, 3, null, "");
        mPresenter.getVideoList("", 0, "", "", 0, 3);
        advisoryPresenter.getAdvisory(4, null, 0, 3);
        getJobRecruit();             //招聘信息
        getJobWanted();              //职位推荐
        getShopList();                      //商城
        loreDLPresenter.getLores(7, "", 0, 3);             //下载中心
        getLiveList();                      //直播课堂
        redPoint = view.findViewById(R.id.redPoint);

        // Only pull-to-refresh is active. Load-more is switched off, and no listener is set for
        // it.
        srf.setOnLoadMoreListener(null);
        srf.setOnRefreshListener(this);
        srf.setEnableAutoLoadMore(false);
        srf.setEnableLoadMore(false);

        // The search screen is opened in mode "1", with a hint that lists the sections it searches
        // across.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), VideoSearchActivity.class);
                intent.putExtra("status", "1");
                intent.putExtra("searchHint", "搜索 联盟活动、图文知识、视频学习、I问E答、求职招聘、精益商城、知识下载");
                startActivity(intent);
            }
        });

        // This list is wired once here and its adapter kept, unlike the other sections, whose
        // adapters are rebuilt on every response.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv2.setLayoutManager(manager);
        mKnowAdapter = new KnowAdapter(mDatas1);
        mKnowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recorded so that the like state and like count sent back from the detail screen
                // through EventBus can be written into this exact row.
                openedPosition = position;
                mIntent = new Intent(BaseApplication.getContext(), KnowledgeDelActivity.class);
                mIntent.putExtra("kId", mDatas1.get(position).getId());
                mIntent.putExtra("isLike", mDatas1.get(position).getStatus());
                // The cover image field can hold several comma-separated URLs, and only the first
                // is passed on; for example "a.jpg,b.jpg,c.jpg" sends "a.jpg".
                mIntent.putExtra("img", mDatas1.get(position).getCoverImg().split(",")[0]);
                startActivity(mIntent);
            }
        });
        rv2.setAdapter(mKnowAdapter);
        rv2.setHasFixedSize(true);
        rv2.setNestedScrollingEnabled(false);

        //检查版本 自动更新等
        getVersion();
        // Together with the version check above and the contact lookup below, these requests run
        // only once per view creation; onRefresh does not repeat them.
        getHomeItem();         //首页item
        getSysManage();        //app联系方式客服电话

        customerService.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap on this icon always opens the bonus popup, whatever the server says about
                // today's check-in. The startup call further down passes false and shows it only
                // when the server reports it.
                getBonus(true);
            }
        });

        message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseApplication.getContext(), SysMsgActivity.class);
                startActivity(intent);

                // Opening the message list hides the unread marker at once, without waiting for
                // any server state.
                showRedPoint(false);
            }
        });

        // Startup variant: the popup appears only when the server's isReport flag is true.
        getBonus(false);
        initMoreClickListener();   //首页更多点击监听

        // Called last, so its response can hide sections whose own requests have already started
        // filling them.
        getOnlineData();
        return view;
    }

    /**
     * Asks the server whether video-related sections are enabled. It saves the answer as the
     * "showVideoModular" preference and hides four sections when it is off.
     */
    private void getOnlineData() {
        HttpUtils.get("loreDownload/showVideoModular", new JSONObject(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object jsonObject, String msg) {
                Log.e("log---->", "jsonObject" + jsonObject);

                // The flag is stored as true for any response that is not the text "0". For
                // example, a response of 0 stores false, while 1, or a null that String.valueOf
                // turns into "null", stores true.
                SpUtils.putBoolean(getContext(), "showVideoModular", !"0".equals(String.valueOf(jsonObject)));

                // Sections are only ever hidden here; nothing in this class makes them visible
                // again within the same view.
                if ("0".equals(String.valueOf(jsonObject)) ) { // 隐藏视频相关模块
                    // Each pair is checked for null because this callback can arrive after
                    // onDestroyView has unbound the views.
                    if (rv3!=null&&videoListLayout!=null) { // 热门视频
                        rv3.setVisibility(View.GONE);
                        videoListLayout.setVisibility(View.GONE);
                    }

                    if (rv8!=null&&liveTitleLayout!=null) { // 直播课堂
                        rv8.setVisibility(View.GONE);
                        liveTitleLayout.setVisibility(View.GONE);
                    }

                    if (rv5!=null&&rv5Layout!=null) {  // 职位推荐
                        rv5.setVisibility(View.GONE);
                        rv5Layout.setVisibility(View.GONE);
                    }

                    if (channerv!=null) { // 频道
                        channerv.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    //获取直播列表
    private void getLiveList() {
        // The token comes from the "share_data" preferences and is an empty string when absent.
        // The request asks for sort type 2, page 0 and four rooms.
        RequestParams requestParams = new RequestParams();
        requestParams.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        requestParams.addHeader("platform", "Android");
        requestParams.addFormDataPart("sortType", 2);
        requestParams.addFormDataPart("page", 0);
        requestParams.addFormDataPart("size", 4);
        // Each response replaces rv8's layout manager and adapter, so a refresh shows a fresh list
        // instead of appending.
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/room/findRoomVideo"), requestParams, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);
                try {

                    RoomVideoBean bean = new Gson().fromJson(responseBody, RoomVideoBean.class);

                    // A body that does not parse to data leaves the section as it was, with no
                    // message to the user.
                    if (bean == null || bean.getData() == null) return;

                    final LiveAdapter3 adapter = new LiveAdapter3(R.layout.adapter_live3, bean.getData());

                    // Recorded rooms are shown two per row.
                    GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

                    rv8.setLayoutManager(manager);
                    rv8.setAdapter(adapter);

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                            List<RoomVideoBean.DataBean> data = adapter.getData();

                            // A room marked paid (pay == 1) opens straight away in the web view
                            // with its title and description, so no point check runs.
                            if (data.get(position).getPay() == 1) {
                                WebViewActivity.start(getContext(), data.get(position).getTitle(), data.get(position).getDesc(), 1);
                                return;
                            }


                            // Without a loaded balance the tap is ignored. This also covers a
                            // balance request that failed.
                            if (pointsIBean == null) return;
                            if (pointsIBean.data == null) return;
                            // Insufficient-balance branch: for example, a balance of 50 and a
                            // price of 100 opens the recharge prompt showing "100". A balance of
                            // exactly 100 is not less than the price, so it goes on to the payment
                            // confirmation.
                            if (pointsIBean.data.getPoint() < data.get(position).getPoints()) {
                                String price = data.get(position).getPoints() + "";
                                showPerfectData1(price);
                                return;
                            }

                            String price = data.get(position).getPoints() + "";
                            int videoId = data.get(position).getId();
                            showPerfectData(price, videoId, position, data);
                        }
                    });

                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            // Tells the user the required points and that the balance is short; the positive
            // button opens the points screen and the negative one only closes the dialog.
            public void showPerfectData1(String price) {
                String str = "该录播需要" + price + "积分，当前积分不足，请前往充值";
                DialogUitls.showSimpleDialogNew(getContext(), "是否支付", "支付", "取消", str, false, false, (dialog, which) -> {
                    startActivity(new Intent(getContext(), MyintegralActivity.class));
                });
            }

            // Asks the user to confirm spending the points. On confirmation it builds a JSON body
            // holding only the videoId and hands it to gotoPay with the room's list position.
            public void showPerfectData(String price, int videoId, int position, List<RoomVideoBean.DataBean> data) {
                String str = "此录播需支付" + price + "积分才可观看";
                boolean hideCancel = false;
                DialogUitls.showSimpleDialogNew(getContext(), "是否支付", "支付", "取消", str, false, hideCancel, (dialog, which) -> {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("videoId", videoId);

                    RequestParams requestParams = new RequestParams();
                    requestParams.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
                    requestParams.addHeader("platform", "android");
                    requestParams.addHeader("Content-Type", "application/json");
                    requestParams.applicationJson(jsonObject);
                    requestParams.setRequestBody(MediaType.parse("Content-Type; application/json"), new Gson().toJson(jsonObject));

                    gotoPay(requestParams, ServerConfig.url("http://203.0.113.10/industrial_engineering_api//room/auth/payPoints"), position, data);
                });
            }

            // Posts the payment. On a response code of 200 it marks the room as paid in the
            // adapter's own list, so a later tap on it opens directly, and then opens the room.
            // The server message is shown as a toast whenever the body parses. pointsIBean is not
            // updated here; only another userPointsI response changes it, for example after a
            // refresh.
            public void gotoPay(RequestParams requestParams, String payPointsUrl, final int position, List<RoomVideoBean.DataBean> data) {
                HttpRequest.post(payPointsUrl, requestParams, new BaseHttpRequestCallback() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onResponse(Response response, String responseBody, Headers headers) {
                        super.onResponse(response, responseBody, headers);
                        try {
                            DataResponse bean = new Gson().fromJson(responseBody, DataResponse.class);
                            ToastUtils.showLong(bean.msg);

                            if (bean.code == 200) {
                                data.get(position).setPay(1);
                                WebViewActivity.start(getContext(), data.get(position).getTitle(), data.get(position).getDesc(), 1);
                            }
                        } catch (Exception e) {
                            Log.e("返回", "Exception=" + e.toString());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                super.onFailure(errorCode, errorMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

        });
    }

    /**
     * 首页更多点击监听
     */
    private void initMoreClickListener() {
        // Every "more" label routes to this fragment's onClick, which picks the destination by
        // view id.
        more.setOnClickListener(this);
        more_img_text.setOnClickListener(this);
        more_video.setOnClickListener(this);
        more_qusition.setOnClickListener(this);
        more_job1.setOnClickListener(this);
        more_job2.setOnClickListener(this);
        more_shop.setOnClickListener(this);
        more_dowload.setOnClickListener(this);
        more_live.setOnClickListener(this);
    }

    /**
     * 招聘信息获取
     */
    public void getJobRecruit() {
        // Loads the job list shown in rv5 through a JobPresenter with its own anonymous callback.
        // The jobPresenter field is overwritten by getJobWanted right after, so the field ends up
        // holding the second presenter.
        jobPresenter = new JobPresenter(new ActivityView() {
            @Override
            public void OnActSuccess(DataResponse dataResponse) {
                JobBean jobBean = (JobBean) dataResponse;
                // Returns without change when the body has no data or when the view was unbound
                // before the response arrived.
                if (jobBean == null || jobBean.data == null || rv5 == null) return;
                JAdapter adapter = new JAdapter(R.layout.job_item, jobBean.data);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                rv5.setLayoutManager(manager);
                rv5.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<JobBean.DataBean> data = adapter.getData();
                        Intent intent = new Intent(BaseApplication.getContext(), JobDelActivity.class);
                        intent.putExtra("jId", data.get(position).getId());
                        // Index 0 tells the detail screen which of the two job lists the entry
                        // came from, matching the second argument of the request below.
                        intent.putExtra("index", 0);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void OnActFailed(String msg) {

            }

            @Override
            public void OnFileNameSuccess(DataResponse dataResponse) {

            }
        }, getActivity());
        // The second argument, 0 here and 1 in getJobWanted, is the only request difference
        // between the two job lists; both ask for page 0 with three items.
        jobPresenter.jobrecruitment(5, 0, "", 0, 3);
    }

    /**
     * 职位推荐
     */
    public void getJobWanted() {
        // Same flow as getJobRecruit but fills rv9 with the JAdapter1 layout and opens details
        // with index 1.
        jobPresenter = new JobPresenter(new ActivityView() {
            @Override
            public void OnActSuccess(DataResponse dataResponse) {
                JobBean jobBean = (JobBean) dataResponse;
                if (jobBean == null || jobBean.data == null || rv9 == null) return;
                JAdapter1 adapter = new JAdapter1(R.layout.job_item1, jobBean.data);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                rv9.setLayoutManager(manager);
                rv9.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<JobBean.DataBean> data = adapter.getData();
                        Intent intent = new Intent(BaseApplication.getContext(), JobDelActivity.class);
                        intent.putExtra("jId", data.get(position).getId());
                        intent.putExtra("index", 1);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void OnActFailed(String msg) {

            }

            @Override
            public void OnFileNameSuccess(DataResponse dataResponse) {

            }
        }, getActivity());
        jobPresenter.jobrecruitment(5, 1, "", 0, 3);
    }

    /**
     * 商城列表
     */
    public void getShopList() {
        // One presenter serves two requests: the goods list, which fills rv6 in a two-column grid,
        // and the user's point balance, which is kept in pointsIBean for the live-room payment
        // check.
        presenter = new HomeShopPresenter(new HomeShopInfoView() {
            @Override
            public void OnSuccess(DataResponse dataResponse) {
                GoodsBaen baen = (GoodsBaen) dataResponse;
                if (baen == null || baen.data == null || rv6 == null) return;
                ShopAdapter adapter = new ShopAdapter(R.layout.home_shop_item, baen.data);
                GridLayoutManager manager = new GridLayoutManager(BaseApplication.getContext(), 2);
                rv6.setLayoutManager(manager);
                rv6.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<GoodsBaen.DataBean> data = adapter.getData();
                        GoodsBaen.DataBean dataBean = data.get(position);
                        Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                        intent.putExtra("id", dataBean.getId());
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void OnFailed(String msg) {

            }

            @Override
            public void OnImageseSuccess(DataResponse dataResponse) {
                // This is the only place pointsIBean is set; each refresh replaces it through a
                // new presenter.
                pointsIBean = (UserPointsIBean) dataResponse;
            }

            @Override
            public void OnGoodsTypeSuccess(DataResponse dataResponse) {

            }


        });
        // Requests four goods from the first page, followed by the point balance. The two
        // responses are handled independently and may arrive in either order.
        presenter.getGoodsList("", 0, 0, 0, 4);
        presenter.userPointsI();
    }

    /**
     * 下载中心
     */
    @Override
    public void OngetLoreS(DataResponse dataResponse) {
        // Download-center callback from loreDLPresenter: it builds the rv7 list and opens the
        // detail screen with the item id and its watch count.
        LoreDLBean bean = (LoreDLBean) dataResponse;
        if (bean == null || bean.data == null || rv7 == null) return;
        LAdapter adapter = new LAdapter(R.layout.knowledge_item, bean.data);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv7.setLayoutManager(manager);
        rv7.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<LoreDLBean.DataBean> data = adapter.getData();
                LoreDLBean.DataBean dataBean = data.get(position);
                Intent intent = new Intent(getContext(), LoreDownLoadDelActivity.class);
                intent.putExtra("lId", dataBean.getId());
                intent.putExtra("wn", dataBean.getWatchNumber());
                startActivity(intent);
            }
        });
    }

    /**
     * Renders a download entry. A price of 0 shows "免费" in the pgb colour; any other value shows
     * the number followed by "积分" in text_hand, for example 20 becomes "20积分".
     */
    class LAdapter extends BaseQuickAdapter<LoreDLBean.DataBean, BaseViewHolder> {

        public LAdapter(int layoutResId, @Nullable List<LoreDLBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LoreDLBean.DataBean item) {
            helper.setText(R.id.title, item.getTitle());
            if (item.getPoints() == 0) {
                helper.setTextColor(R.id.score, getResources().getColor(R.color.pgb));
                helper.setText(R.id.score, "免费");
            } else {
                helper.setTextColor(R.id.score, getResources().getColor(R.color.text_hand));
                helper.setText(R.id.score, item.getPoints() + "积分");
            }
            helper.setText(R.id.content, item.getDescribe());
            helper.setText(R.id.sum, item.getWatchNumber() + "人");
            helper.setText(R.id.date, item.getCreateTime());
        }
    }

    /**
     * 计分商城
     */
    class ShopAdapter extends BaseQuickAdapter<GoodsBaen.DataBean, BaseViewHolder> {

        public ShopAdapter(int layoutResId, @Nullable List<GoodsBaen.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsBaen.DataBean item) {
            // The original price is drawn struck through. Mode picks the price text: mode 1 shows
            // points only, mode 2 shows points plus money (for example 30 and 9.9 give "30" and
            // "+9.9RMB"), and mode 3 shows money only. Any other mode leaves the price fields as
            // the layout defines them.
            TextView ogPrie = helper.getView(R.id.tvOriginalprice);
            ogPrie.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            Glide.with(BaseApplication.getContext())
                    .load(item.getImage())
                    .into((ImageView) helper.getView(R.id.image));
            helper.setText(R.id.tv_name, item.getName());
            ogPrie.setText("" + item.getPrice());
            switch (item.getMode()) {
                case 1:
                    helper.setText(R.id.tvPrice, "" + item.getIntegral());
                    helper.setVisible(R.id.tv_integral1, true);
                    break;
                case 2:
                    helper.setText(R.id.tvmoney, "+" + item.getMoney() + "RMB");
                    helper.setText(R.id.tvPrice, item.getIntegral() + "");
                    helper.setVisible(R.id.tv_integral1, true);

                    break;
                case 3:
                    helper.setText(R.id.tvPrice, "" + item.getMoney() + "RMB");
                    break;
            }
        }
    }

    /**
     * 职位推荐
     */
    class JAdapter1 extends BaseQuickAdapter<JobBean.DataBean, BaseViewHolder> {

        public JAdapter1(int layoutResId, @Nullable List<JobBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobBean.DataBean item) {
            // The salary range is written as start, "--", end and "K", so 8 and 12 give "8--12K".
            // In this layout the province slot shows the creation time, and the date slot shows
            // the description.
            ImgLoader.displayAvatar(mContext, item.getUrl(), ((ImageView) helper.getView(R.id.iv_Head)));
            helper.setText(R.id.content, item.getPosition());
            helper.setText(R.id.date, item.getDescribe());
            helper.setText(R.id.salarys, item.getStart() + "--" + item.getEnd() + "K");
            helper.setText(R.id.province, item.getCreateTime());
        }
    }

    /**
     * 招聘信息
     */
    class JAdapter extends BaseQuickAdapter<JobBean.DataBean, BaseViewHolder> {

        public JAdapter(int layoutResId, @Nullable List<JobBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, JobBean.DataBean item) {
            // Unlike JAdapter1, this row shows the company in the date slot and joins province,
            // city and area with single spaces in the location slot.
            ImgLoader.displayAvatar(mContext, item.getUrl(), ((ImageView) helper.getView(R.id.iv_Head)));
            helper.setText(R.id.content, item.getPosition());
            helper.setText(R.id.date, item.getCompany());
            helper.setText(R.id.salarys, item.getStart() + "--" + item.getEnd() + "K");
            helper.setText(R.id.province, item.getProvince() + " " + item.getCity() + " " + item.getArea());
        }
    }

    /**
     * I问E答
     */
    class VAdapter1 extends BaseQuickAdapter<AdvisBean.DataBean, BaseViewHolder> {

        public VAdapter1(int layoutResId, @Nullable List<AdvisBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdvisBean.DataBean item) {
            // Picture URLs come as one comma-separated string, of which at most three are shown.
            // The loop loads each non-empty entry into its slot, and the switch then sets
            // visibility from the count. For example, "a,b" gives a length of 2, so img1 and img2
            // are visible and img3 is invisible. String.split drops trailing empty parts, so "a,,"
            // counts as 1. Counts above 3 skip the switch.
            ImgLoader.displayAvatar(mContext, item.getNameUrl(), ((ImageView) helper.getView(R.id.head)));

            if (!StringUtils.isEmpty(item.getUrl())) {
                String url[] = item.getUrl().split(",");
                for (int i = 0; i < url.length; i++) {
                    if (i == 0 && !StringUtils.isEmpty(url[i])) {
                        ImgLoader.displayError(mContext, url[i], ((ImageView) helper.getView(R.id.img1)));
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);

                    }
                    if (i == 1 && !StringUtils.isEmpty(url[i])) {
                        ImgLoader.displayError(mContext, url[i], ((ImageView) helper.getView(R.id.img2)));
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                    }
                    if (i == 2 && !StringUtils.isEmpty(url[i])) {
                        ImgLoader.displayError(mContext, url[i], ((ImageView) helper.getView(R.id.img3)));
                        helper.getView(R.id.img3).setVisibility(View.VISIBLE);
                    }
                }
                switch (url.length) {
                    case 3:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 0:
                        helper.getView(R.id.img1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                }
            } else if (!StringUtils.isEmpty(item.getVideo())) {
                helper.getView(R.id.imageLayout).setVisibility(View.GONE);
                helper.getView(R.id.video_layout).setVisibility(View.VISIBLE);
                ImgLoader.displayError(mContext, item.getVideo(), ((ImageView) helper.getView(R.id.video)));
            }
            helper.setText(R.id.count, item.getCount() + "");
            // Points arrive as a string here; an empty value leaves the point text as it was.
            if (!StringUtils.isEmpty(item.getPoints())) {
                helper.setText(R.id.point, item.getPoints() + "积分");
            }
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.date, item.getCreateTime());
            helper.setText(R.id.question, item.getDescribesDetail());
            helper.setText(R.id.title, item.getDescribe());
        }
    }


    /**
     * 热门视频
     */
    class VAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {

        public VAdapter(int layoutResId, @Nullable List<VideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoBean.DataBean item) {
            // Hot-video row: a price of 0 is shown as "免费" in pgb, otherwise as the points with
            // "积分" in text_hand. The view count is followed by a fixed suffix.
            Glide.with(BaseApplication.getContext())
                    .load(item.getUrl())
                    .into((ImageView) helper.getView(R.id.img));
            helper.setText(R.id.title, item.getTitle());
            int points = item.getPoints();
            if (points == 0) {
                helper.setTextColor(R.id.point, getResources().getColor(R.color.pgb));
                helper.setText(R.id.point, "免费");
            } else {
                helper.setTextColor(R.id.point, getResources().getColor(R.color.text_hand));
                helper.setText(R.id.point, points + "积分");
            }
            helper.setText(R.id.num, item.getViewsNumber() + "人最近观看");
        }
    }

    /**
     * 直播课堂
     */
    class LiveAdapter3 extends BaseQuickAdapter<RoomVideoBean.DataBean, BaseViewHolder> {

        public LiveAdapter3(int layoutResId, @Nullable List<RoomVideoBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomVideoBean.DataBean item) {

            // Binds the room cover through the avatar loader, plus the uploader's name, the
            // category, the count and the title; no price is shown in the row itself.
            ImgLoader.displayAvatar(mContext, item.getImage(), ((ImageView) helper.getView(R.id.iv_Head)));
            helper.setText(R.id.tv_userName, item.getUserName());
            helper.setText(R.id.tv_typeName, item.getTypeName());
            helper.setText(R.id.tv_count, item.getCount() + "");
            helper.setText(R.id.tv_title, item.getTitle());
        }
    }

    /**
     * 最新知识
     */
    class KnowAdapter extends BaseMultiItemQuickAdapter<KnowledgeBean.DataBean, BaseViewHolder> {
        /**
         * Chooses the row layout from each item's type as the multi-item adapter requires: type 1
         * uses the single-image layout and type 3 the three-image layout.
         */
        public KnowAdapter(List<KnowledgeBean.DataBean> data) {
            super(data);
            addItemType(1, R.layout.dy_knowledge_item);
            addItemType(3, R.layout.dy_knowledge_item1);
        }

        @Override
        protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean item) {
            // Status 0 shows the outline like icon; any other status shows the filled one. getMsg
            // writes the new status into the row, and notifyItemChanged then runs this again.
            ImageView likeIcon = helper.getView(R.id.islike);
            if (item.getStatus() == 0) {
                likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.com_like));
            } else {
                likeIcon.setImageDrawable(getResources().getDrawable(R.mipmap.com_like_s));
            }

            switch (helper.getItemViewType()) {
                case 1:    // 单图
                    Glide.with(getActivity())
                            .load(item.getCoverImg())
                            .into((ImageView) helper.getView(R.id.img));
                    helper.setText(R.id.title, item.getTitle());
                    helper.setText(R.id.date, item.getCreateTime());
                    helper.setText(R.id.comment, String.valueOf(item.getComments()));
                    helper.setText(R.id.like, String.valueOf(item.getLikeNum()));
                    break;

                case 3:    // 三图
                    // The three-image layout reads the first three comma-separated cover URLs in
                    // order into img1, img2 and img3.
                    String[] url = item.getCoverImg().split(",");
                    Glide.with(getActivity())
                            .load(url[0])
                            .into((ImageView) helper.getView(R.id.img1));
                    Glide.with(getActivity())
                            .load(url[1])
                            .into((ImageView) helper.getView(R.id.img2));
                    Glide.with(getActivity())
                            .load(url[2])
                            .into((ImageView) helper.getView(R.id.img3));
                    helper.setText(R.id.title, item.getTitle());
                    helper.setText(R.id.date, item.getCreateTime());
                    helper.setText(R.id.comment, String.valueOf(item.getComments()));
                    helper.setText(R.id.like, String.valueOf(item.getLikeNum()));
                    break;
            }
        }
    }

    /**
     * 查询拥有活动接口onSuccess
     */
    @Override
    public void OnActSuccess(DataResponse dataResponse) {     //查询拥有活动接口onSuccess
        // A null refresh layout means the view was already destroyed, so the response is dropped.
        // Otherwise both refresh indicators are stopped first, so the pull gesture ends even when
        // no data comes back.
        if (srf == null) return;
        srf.finishLoadMore();
        srf.finishRefresh();
        ActiveBean bean = (ActiveBean) dataResponse;
        if (bean.data.size() == 0) return;
        // containsAll compares by the beans' equals, so a page whose items are all present already
        // is skipped. When new items are added, the layout manager and adapter are rebuilt and
        // auto-scrolling restarts over the whole list.
        if (!mDatas.containsAll(bean.data)) {
            mDatas.addAll(bean.data);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(RecyclerView.HORIZONTAL);
            rv1.setLayoutManager(manager);
            mAutoPollAdapter = new AutoPollAdapter(BaseApplication.getContext(), mDatas);
            mAutoPollAdapter.setOnitemClickListener(new AutoPollAdapter.OnitemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    mIntent = new Intent(BaseApplication.getContext(), ActiveDelActivityNew.class);
                    // The position from the auto-scrolling adapter is wrapped into mDatas with a
                    // modulo; for example, position 12 with 5 activities opens index 2.
                    mIntent.putExtra("aId", mDatas.get(position % mDatas.size()).getId());
                    startActivity(mIntent);
                }
            });
            rv1.setAdapter(mAutoPollAdapter);
            rv1.setHasFixedSize(true);
            rv1.setNestedScrollingEnabled(false);
            rv1.start();
        }
    }

    @Override
    public void OnActFailed(String msg) {
        // Stops both refresh indicators and shows the message only while the view exists.
        if (srf != null) {
            srf.finishLoadMore();
            srf.finishRefresh();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void OnFileNameSuccess(DataResponse dataResponse) {

    }

    @Override
    public void OnGetKowSuccess(KnowledgeBean bean) {
        // Appends only when the response has items that are not already present. The adapter is
        // notified in every case, so a cleared list after a refresh is redrawn even if nothing
        // comes back.
        if (srf == null) return;
        srf.finishLoadMore();
        srf.finishRefresh();
        if (bean.data.size() != 0 && !mDatas1.containsAll(bean.data)) {
            mDatas1.addAll(bean.data);
        }
        mKnowAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnGetKowFailed(String msg) {
        if (srf == null) return;
        // Only this exact message text is treated as a lost session. The login screen is started,
        // the host activity is finished and a prompt is shown; the refresh indicators are not
        // stopped in this branch.
        if (msg.equals("HTTP 401 Unauthorized")) {
            go(LoginActivity.class);
            getActivity().finish();
            ToastUtils.showShort("请登录");
            return;
        }
        srf.finishLoadMore();
        srf.finishRefresh();
        ToastUtils.showShort(msg);
    }

    /**
     * Paging state for the activity query only, set by onRefresh and onLoadMore; the other
     * sections use fixed arguments.
     */
    int page = 0;
    int size = 10;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only advances the counter; no request is sent from here.
        page++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets paging and empties both kept lists, then notifies their adapters so old rows
        // disappear before the new responses arrive. It then repeats the section requests made in
        // onCreateView, but not the version check, channel grid, contact lookup, bonus or
        // video-section flag.
        page = 0;
        mDatas.clear();
        mDatas1.clear();
        if (mAutoPollAdapter != null) {
            mAutoPollAdapter.notifyDataSetChanged();
        }
        mKnowAdapter.notifyDataSetChanged();
        mActPresenter.getActivities(page, size, null);
        mHomePresenter.getHomePic();
        mKnowPresenter.getKnowledge(0, 3, null, "");
        mPresenter.getVideoList("", 0, "", "", 0, 3);
        advisoryPresenter.getAdvisory(4, null, 0, 3);
        getJobRecruit();
        getJobWanted();
        getShopList();
        loreDLPresenter.getLores(7, "", 0, 3);
        getLiveList();
    }

    /**
     * Delivered on the main thread, so it can change the adapter directly. The event carries the
     * new like status as its message and the new like count as its number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(MessageEvent messageEvent) {
        // The like state is of the row opened from this page, until the page shows again; one of
        // an article opened elsewhere leaves the rows as they are.
        if (openedPosition < 0) return;
        mDatas1.get(openedPosition).setStatus(messageEvent.getMsg());
        mDatas1.get(openedPosition).setLikeNum(messageEvent.getNum());
        mKnowAdapter.notifyItemChanged(openedPosition);
    }

    @Override
    public void OngetLoreF(String msg) {

    }

    @Override
    public void OnGetPicSuccess(DataResponse dataResponse) {
        // The cast happens before the null check on banner, which only guards against an unbound
        // view. The banner is set up with a circle indicator, Glide image loading, the returned
        // images, default transition, auto-play every 5000 ms and a centered indicator. start() is
        // called after all the setters.
        HomePBean bean = (HomePBean) dataResponse;
        if (banner == null) return;
        LogUtils.e("111111111111111111111111111111111111111111111" + new Gson().toJson(dataResponse));
        for (int i = 0; i < bean.data.size(); i++) {
            LogUtils.e("===============" + bean.data.get(i).getImage());
        }

        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());

        //设置图片集合
        banner.setImages(bean.data);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);

        //设置自动轮播
        banner.isAutoPlay(true);

        //设置轮播时间
        banner.setDelayTime(5000);

        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);

        //banner设置方法全部调用完毕时调用
        banner.start();
    }

    @Override
    public void OnGetPicFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Starts the given screen with no extras; the intent is built on the application context but
     * launched through the fragment.
     */
    public void go(Class<?> cl) {
        Intent intent = new Intent(BaseApplication.getContext(), cl);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the opened row each time the page becomes visible. An event from a detail screen
        // opened from this list therefore gets its row, while an event that arrives after
        // returning is ignored.
        openedPosition = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering first stops getMsg from running against views that unbind() is about to
        // set to null. Callbacks that arrive later rely on their null checks.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void OnSuccess(DataResponse dataResponse) {       //热门视频
        // Hot-video callback from mPresenter. Tapping a row sends only that one video, as a
        // one-element ArrayList of parcelables, together with its id.
        VideoBean bean = (VideoBean) dataResponse;
        if (bean == null || bean.data == null || rv3 == null) return;
        VAdapter vAdapter = new VAdapter(R.layout.video_item, bean.data);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv3.setLayoutManager(manager);
        rv3.setAdapter(vAdapter);
        vAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), VideoStudyFreeActivity.class);
                List<VideoBean.DataBean> data = new ArrayList<>();
                data.add(vAdapter.getItem(position));
                intent.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) data);
                intent.putExtra("Id", vAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void OnFailed(String msg) {

    }

    @Override
    public void OnASuccess(DataResponse dataResponse) {    //问答管理
        // Q&A callback from advisoryPresenter: it builds rv4 with VAdapter1 and opens the question
        // detail by id.
        AdvisBean bean = (AdvisBean) dataResponse;
        if (bean == null || bean.data == null || rv4 == null) return;
        VAdapter1 adapter1 = new VAdapter1(R.layout.question_item1, bean.data);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv4.setLayoutManager(manager);
        rv4.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AdvisBean.DataBean dataBean = (AdvisBean.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(getContext(), QuestionDelActivity.class);
                intent.putExtra("Id", dataBean.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void OnAFailed(String msg) {

    }

    @Override
    public void OnLoadS(DataResponse dataResponse) {

    }


    @Override
    public void OnLoadF(String msg) {

    }

    /**
     * Switches the unread marker on or off. Inside this class it is only called with false, when
     * the message list is opened.
     */
    public void showRedPoint(boolean visible) {
        redPoint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private String phoneNum;

    /**
     * 获取app联系方式
     */
    private void getSysManage() {
        // Fetches the help contact. The response object is turned into JSON with Gson and read
        // back with fastjson to get the phone field. It is stored in the default preferences with
        // "" appended, so a missing phone is saved as the text "null".
        HttpUtils.get("shop/getHelpInfo", new JSONObject(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object jsonObject, String msg) {
                JSONObject object = JSON.parseObject(new Gson().toJson(jsonObject));
                //客服信息
                phoneNum = object.getString("phone");
                SPUtils.getInstance().put("phoneNum", phoneNum + "");
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Loads the channel icons, with isShow=1 in the parameters and type=2 in the path, and passes
     * the returned array to initDataItem.
     */
    private void getHomeItem() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isShow", 1);
        HttpUtils.get("appicon?type=2", jsonObject, new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object jsonObject, String msg) {
                JSONArray object = JSON.parseArray(new Gson().toJson(jsonObject));
                initDataItem(object);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 签到奖励信息
     */
    private void getBonus(boolean isClick) {
        // Reads the check-in history list, the day count and the isReport flag from one response.
        // The isClick argument decides whether the popup is forced (icon tap) or shown only when
        // isReport is true (startup).
        HttpUtils.post("/user/auth/check/report", new JSONObject(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object jsonObject, String msg) {
                JSONObject object = JSON.parseObject(new Gson().toJson(jsonObject));
                List<BonusBean> objects = JSON.parseArray(object.getString("reports"), BonusBean.class);
                int dayCount = object.getInteger("dayCount");
                // The parse happens before this check, so the popup is skipped without error only
                // once the view is gone or the reports list is missing.
                if (objects == null || root == null) return;
                if (isClick) {
                    BonusViewHolder holder = new BonusViewHolder(getContext(), root);
                    holder.setData(objects, dayCount, object.getBoolean("isReport"));
                    holder.show();
                } else if (object.getBoolean("isReport")) {
                    BonusViewHolder holder = new BonusViewHolder(getContext(), root);
                    holder.setData(objects, dayCount, object.getBoolean("isReport"));
                    holder.show();
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Picks the destination screen from the id of the tapped "more" label; both job labels
        // lead to the same screen.
        switch (v.getId()) {
            case R.id.more:                   //活动更多
                go(ActiveActivity.class);
                break;
            case R.id.more_img_text:          //最新知识更多
                go(KnowledgeActivity.class);
                break;
            case R.id.more_video:             //热门视频更多
                go(VideoTypeActivity.class);
                break;
            case R.id.more_qusition:          //问答集锦更多
                go(QuestionActivity.class);
                break;
            case R.id.more_job_1:             //职位推荐更多
            case R.id.more_job_2:
                go(JobActivity.class);        //招聘信息更多
                break;
            case R.id.more_shop:              //商城更多
                go(HomeShopActivity.class);
                break;
            case R.id.more_dowload:           //下载中心更多
                go(LoreDownloadActivity.class);
                break;
            case R.id.more_live:           //直播课堂更多
                // The live "more" label opens nothing and only shows a work-in-progress notice.
                ToastUtils.showShort("该功能开发完善中...");
                break;
        }
    }

    /**
     * Builds the channel grid from the server's icon, name and id fields in the returned order. It
     * uses five columns with 20 px spacing including the outer edges. The view is checked for null
     * because the response may arrive after unbinding.
     */
    private void initDataItem(JSONArray object) {
        if (channerv == null) return;
        List<Guidebean> mGuidebeans = new ArrayList<>();
        for (int index = 0; index < object.size(); index++) {
            JSONObject object1 = (JSONObject) object.get(index);
            mGuidebeans.add(new Guidebean(object1.getString("icon"), object1.getString("iconname"), object1.getIntValue("id")));
        }
        ChannelAdapter adapter = new ChannelAdapter(R.layout.class_layout, mGuidebeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(BaseApplication.getContext(), 5);
        channerv.setLayoutManager(gridLayoutManager);
        channerv.addItemDecoration(new GridSpacingItemDecoration(5, 20, true));
        channerv.setAdapter(adapter);
        channerv.setHasFixedSize(true);
        channerv.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The destination is chosen by each entry's server id, not its position, so a
                // reordered list still opens the right screens. Ids outside 68 to 77 do nothing,
                // and 75 only shows a notice.
                switch (mGuidebeans.get(position).getId()) {
                    case 68:       //联盟活动
                        go(ActiveActivity.class);
                        break;
                    case 69:       //图文知识
                        go(KnowledgeActivity.class);
                        break;
                    case 70:        //视频学习
                        go(VideoTypeActivity.class);
                        break;
                    case 71:        //I问E答
                        go(QuestionActivity.class);
                        break;
                    case 72:        //求职招聘
                        go(JobActivity.class);
                        break;
                    case 73:       //精益商城
                        go(HomeShopActivity.class);
                        break;
                    case 74:       //知识下载
                        go(LoreDownloadActivity.class);
                        break;
                    case 75:      //直播课堂
                        ToastUtils.showShort("该功能开发完善中...");
                        break;
                    case 76:      //专家数据库
                        go(ExpertDataBaseActivity.class);
                        break;
                    case 77:      //服务机构数据库
                        go(ServiceDataBaseActivity.class);
                        break;
                }
            }
        });
    }


    /**
     * Reads the download URL, published version, update switch and release notes. An update is
     * started only when the switch is 1 and VersionUtil reports that the installed app is not the
     * latest version. It is then forced, not limited to Wi-Fi, checked by MD5 and shown with the
     * PLENTIFUL layout.
     */
    private void getVersion() {
        HttpUtils.get("version", new JSONObject(), new HttpUtils.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object jsonObject, String msg) {
                JSONObject object = JSON.parseObject(new Gson().toJson(jsonObject));
                LogUtils.e("log--->", new Gson().toJson(jsonObject));
                String androidUrl = object.getString("androidurl");
                String appversion = object.getString("appversion");
                int version_switch = object.getInteger("version_switch");
                String remark = object.getString("remark");
                versionUtil = new VersionUtil();

                if ((version_switch == 1) && (!versionUtil.isLatest(getContext(), appversion))) {
                    UpdateConfig updateConfig = new UpdateConfig();
                    updateConfig.setCheckWifi(false);
                    updateConfig.setNeedCheckMd5(true);
                    updateConfig.setNotifyImgRes(R.drawable.logo);
                    updateConfig.setForce(true); // 强制更新
                    updateConfig.setThisTimeShow(true); // 显示
                    UiConfig uiConfig = new UiConfig();
                    uiConfig.setUiType("PLENTIFUL");
                    UpdateAppUtils
                            .getInstance()
                            .apkUrl(androidUrl)
                            .updateTitle("版本更新")
                            .updateContent(remark)
                            .uiConfig(uiConfig)
                            .updateConfig(updateConfig)
                            .update();
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

}
