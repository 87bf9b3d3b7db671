/*
 * Shows one knowledge item with its comments. It reads the item id, like state and thumbnail from
 * the launching Intent, then asks KnowledgeDelPresenter for the item. OnGetDelSuccess renders the
 * body as HTML in the WebView or as a video URL in the player, then requests the first comment
 * page. The page counter and mDatas are shared by onRefresh, onLoadMore and the comment callbacks.
 * Likes for the item and its comments go through KnowledgeApprovePresenter, with flags and
 * counters changed locally before the request. Toolbar buttons toggle the favourite, share the
 * item or open a report screen.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.MessageEvent;
import com.brivatia.industry.bean.CidBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.KnowledgeDelBean;
import com.brivatia.industry.bean.SCommentBean;
import com.brivatia.industry.presenter.KnowledgeApprovePresenter;
import com.brivatia.industry.presenter.KnowledgeDelPresenter;
import com.brivatia.industry.util.CollectionUtils;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.IKnowledgeApvView;
import com.brivatia.industry.view.ImagePreviewDialog;
import com.brivatia.industry.view.KnowledgeDelView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view callback for both presenters and as the pull-to-refresh and load-more listener,
 * so all network results come back into this one class.
 */
public class KnowledgeDelActivity extends BaseActivity implements KnowledgeDelView, OnRefreshListener, IKnowledgeApvView, OnLoadMoreListener {

    @BindView(R.id.video)
    JzvdStd video;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.comn)
    TextView comn;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.liken)
    TextView liken;
    @BindView(R.id.wv)
    WebView wv;
    @BindView(R.id.rb)
    RadioButton rb;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    Intent mIntent;
    KnowledgeDelPresenter mPresenter;
    KnowledgeApprovePresenter mApvPresenter;
    /**
     * Holds the comment input dialog in a field so the send listener, created later in
     * onViewClicked, can dismiss it after issuing the request.
     */
    Dialog mDialog;
    /**
     * The adapter is built over this same list, so adding or clearing here and then calling
     * notifyDataSetChanged is how the comment list on screen changes.
     */
    private List<CommentBean.DataBean> mDatas = new ArrayList<>();
    CAdapter mCAdapter;
    /**
     * Item id from the Intent, 0 when the extra is absent; it is the aims id for likes, comments,
     * favourites, reports and the share link.
     */
    int kId;
    /**
     * Zero-based comment page index and page size; onRefresh and OnCommentSuccess reset page to 0,
     * and onLoadMore advances it by one.
     */
    int page = 0, size = 10;
    /**
     * Integer form of the item's like state (0 or 1), posted on EventBus together with likeno.
     */
    int isLike;
    /**
     * islike is the item's like state; islikec is the like state of the comment tapped most
     * recently.
     */
    private Boolean islike, islikec;
    String token, ttitle, img;
    /**
     * Set to 1 for an item like and 0 for a comment like, so OnApproveSuccess can tell which
     * request finished.
     */
    int approve;
    /**
     * Adapter position of the last tapped comment, used by OnApproveSuccess to refresh just that
     * row.
     */
    int pos;
    /**
     * Item like count, first taken from the detail response and then moved by one on each local
     * like or unlike.
     */
    int likeno;
    ProgressBar mProgressBar;

    /**
     * The src values found in the item HTML, in document order; the JavaScript bridge looks up a
     * clicked image's index here.
     */
    List<String> imgList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_del;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Runs the setup in a set order: intent extras, like button state and WebView settings come
     * first, so the JS bridge exists before any HTML is loaded. The detail request comes next, and
     * the favourite check comes last.
     */
    @Override
    protected void initVariables() {

        token = SPUtils.getInstance("share_data").getString("token");

        kId = getIntent().getIntExtra("kId", 0);
        isLike = getIntent().getIntExtra("isLike", 0);
        img = getIntent().getStringExtra("img");

        // Any isLike value other than 0 counts as liked.
        if (isLike == 0) {
            islike = false;
            rb.setChecked(false);
        } else {
            islike = true;
            rb.setChecked(true);
        }

        initWebView(wv);

        //刷新监听
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // With auto load-more off, the next comment page is fetched only when the user pulls up.
        srf.setEnableAutoLoadMore(false);
        //presenter
        mPresenter = new KnowledgeDelPresenter(this, this);
        // Only the detail is requested here; OnGetDelSuccess starts the comment request once the
        // item arrives.
        mPresenter.getKnowledgeDel(kId);

        mApvPresenter = new KnowledgeApprovePresenter(this, this);

        check();
    }

    /**
     * Posting the scroll makes it run after the new configuration has been laid out. fling(0)
     * stops any fling in progress so smoothScrollTo can return the view to the top.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fling(0);
                scrollView.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * Favourite state, set from the server by check() and flipped locally by save().
     */
    boolean saved = false;

    /**
     * Asks for the favourite status of this item with collection type 1 and shows save01 when
     * saved or save02 when not.
     */
    public void check() {
        CollectionUtils.check(mContext, 1, String.valueOf(kId), new CollectionUtils.OnCheckListener() {
            @Override
            public void onSuccess(boolean isSave) {
                saved = isSave;
                if (saved) {
                    updateRightImg2(R.mipmap.save01);
                } else {
                    updateRightImg2(R.mipmap.save02);
                }
            }
        });
    }

    /**
     * On success the icon is chosen from the state before the call, then the flag flips. For
     * example, saved false shows save01 and leaves saved true. Nothing changes if the callback
     * never arrives.
     */
    public void save() {
        CollectionUtils.save(mContext, 1, String.valueOf(kId), new CollectionUtils.OnHttpListener() {
            @Override
            public void onSuccess(String msg) {
                ToastUtils.showShort(msg);
                if (saved) {
                    updateRightImg2(R.mipmap.save02);
                } else {
                    updateRightImg2(R.mipmap.save01);
                }
                saved = !saved;
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setTitle("正文");
        // Starts with the not-saved icon; check() swaps it once the server answers.
        addRightImg2(R.mipmap.save02, view -> save());
        addRightImg(R.mipmap.dir_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.share_layout, null);
                // This local dialog hides the mDialog field, so each share option and cancel
                // closes the share sheet, not the comment dialog.
                Dialog mDialog = DialogUtil.getDialog(mContext, dialogView, null);
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.show();
                }
                TextView cancelTv = dialogView.findViewById(R.id.tv_cancle);
                LinearLayout shareWeChatLayout = dialogView.findViewById(R.id.share_wechat);
                LinearLayout shareWeChatCircleLayout = dialogView.findViewById(R.id.share_wechat_circle);
                LinearLayout shareQQLayout = dialogView.findViewById(R.id.share_qq);
                LinearLayout shareQZLayout = dialogView.findViewById(R.id.share_zone);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });
                shareWeChatLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share(SHARE_MEDIA.WEIXIN);
                        mDialog.dismiss();
                    }
                });
                shareWeChatCircleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        mDialog.dismiss();
                    }
                });
                shareQQLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share(SHARE_MEDIA.QQ);
                        mDialog.dismiss();
                    }
                });
                shareQZLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share(SHARE_MEDIA.QZONE);
                        mDialog.dismiss();
                    }
                });
            }
        });

        addRightImg3(R.mipmap.report, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Report type 2 is sent with the item id.
                Intent jumpIntent = new Intent(KnowledgeDelActivity.this, ReportActivity.class);
                jumpIntent.putExtra("id", kId);
                jumpIntent.putExtra("type", 2);
                startActivity(jumpIntent);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        //关闭item变化动画
        ((DefaultItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        mCAdapter = new CAdapter(R.layout.comment_item, mDatas);
        // Stable ids come from CAdapter.getItemId, which returns the position.
        mCAdapter.setHasStableIds(true);
        //点赞事件
        mCAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the tapped comment's like status and count before the server replies, and
                // sends the same approve request for like and unlike with category 8. Example:
                // status 1 with count 5 becomes status 0 with count 4.
                pos = position;
                if (mDatas.get(position).getStatus() == 0) {
                    islikec = false;
                } else {
                    islikec = true;
                }
                int num = mDatas.get(position).getLikeCount();
                RadioButton radioButton = view.findViewById(R.id.rbc);
                CidBean cidBean = new CidBean();
                cidBean.setAimsId(mDatas.get(position).getId());
                cidBean.setCategory(8);
                // Only the rbc button is registered for child clicks in convert, so other child
                // views change nothing here.
                if (view.getId() == R.id.rbc) {
                    approve = 0;
                    if (islikec) {
                        islikec = false;
                        radioButton.setChecked(false);
                        mDatas.get(position).setStatus(0);
                        mDatas.get(position).setLikeCount(num - 1);
                        mApvPresenter.approveComment(cidBean);
                    } else {
                        islikec = true;
                        radioButton.setChecked(true);
                        mDatas.get(position).setStatus(1);
                        mDatas.get(position).setLikeCount(num + 1);
                        mApvPresenter.approveComment(cidBean);
                    }
                    mCAdapter.notifyDataSetChanged();
                }
            }
        });
        rv.setAdapter(mCAdapter);
        rv.setHasFixedSize(true);
        // Turning off nested scrolling lets the list scroll as part of the NestedScrollView
        // instead of on its own.
        rv.setNestedScrollingEnabled(false);
    }

    /**
     * The rb button toggles the item like with category 2; the tv view opens the comment input
     * dialog.
     */
    @OnClick({R.id.tv, R.id.rb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb:
                approve = 1;
                CidBean cidBean = new CidBean();
                cidBean.setAimsId(kId);
                cidBean.setCategory(2);
                if (islike) {
                    islike = false;
                    rb.setChecked(false);
                    isLike = 0;
                    mApvPresenter.approveComment(cidBean);
                    // The count and label change at once, without waiting for the approve result;
                    // the MessageEvent carries the new state and count.
                    likeno--;
                    liken.setText(String.valueOf(likeno));
                    EventBus.getDefault().post(new MessageEvent(isLike, likeno));
                } else {
                    islike = true;
                    rb.setChecked(true);
                    isLike = 1;
                    mApvPresenter.approveComment(cidBean);
                    likeno++;
                    liken.setText(String.valueOf(likeno));
                    EventBus.getDefault().post(new MessageEvent(isLike, likeno));
                }
                break;
            case R.id.tv:
                // A fresh input dialog is inflated on each tap. Empty text is refused with a
                // toast. Otherwise a category 2 comment is sent for kId, and OnCommentSuccess
                // reloads the list.
                View dialogView = LayoutInflater.from(this).inflate(R.layout.edit_layout, null);
                mDialog = DialogUtil.inputDialog(this, dialogView, null);
                //评论输入框
                EditText et = dialogView.findViewById(R.id.et);
                //发送
                TextView send = dialogView.findViewById(R.id.send);
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(et.getText().toString())) {
                            ToastUtils.showShort("评论不能为空");
                        } else {
                            SCommentBean s_commentBean = new SCommentBean();
                            s_commentBean.setAimsId(kId);
                            s_commentBean.setCategory(2);
                            s_commentBean.setContent(et.getText().toString());
                            mPresenter.saveComment(s_commentBean);
                            mDialog.dismiss();
                        }
                    }
                });
                mDialog.show();
        }
    }

    //分享
    private void share(SHARE_MEDIA share_media) {

        // Builds a web share whose link carries the item id. The thumbnail is the image passed in
        // the Intent, and the loaded title serves as both title and description.
        String shareUrl = "http://share.example/gg.html?id=" + kId;

        //图片
        UMImage umImage = new UMImage(KnowledgeDelActivity.this, img);

        UMWeb web = new UMWeb(shareUrl);
        //标题
        web.setTitle(ttitle);
        //描述
        web.setDescription((ttitle));
        //缩略图
        web.setThumb(umImage);

        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .share();
    }

    @Override
    public void OnGetDelSuccess(KnowledgeDelBean knowledgeDelBean) {
        // likeno and ttitle are stored before the null check, so sharing and liking have values
        // even when the views are gone.
        likeno = knowledgeDelBean.data.getLikeNum();
        ttitle = knowledgeDelBean.data.getTitle();
        // A null bound view means the views are no longer available, so nothing is drawn.
        if (title == null)
            return;
        title.setText(ttitle);
        date.setText(knowledgeDelBean.data.getCreateTime());
        comn.setText(String.valueOf(knowledgeDelBean.data.getComments()));
        liken.setText(String.valueOf(likeno));
        // Images are taken from the same HTML the WebView shows, so the src strings the page
        // reports match the entries in imgList.
        imgList = getImgSrc(knowledgeDelBean.data.getDescribe());
        // Type "0" means the describe field is HTML; any other type treats it as a video URL for
        // the player.
        if (knowledgeDelBean.data.getType().equals("0")){
            wv.setVisibility(View.VISIBLE);
            // Appends jQuery and a script that binds a click handler to each img. The handler
            // passes the image src to window.connect.openImage, the name registered in
            // initWebView. The base URL is null.
            wv.loadDataWithBaseURL(null, knowledgeDelBean.data.getDescribe() + "<script src=\"https://code.jquery.com/jquery-3.1.1.min.js\"></script>\n" +
                    "<script>\n" +
                    "\n" +
                    "    $(\"img\").click(function(){\n" +
                    "        var str = $(this).attr('src')\n" +
                    "        window.connect.openImage(str)\n" +
                    "    })\n" +
                    "\n" +
                    "</script>", "text/html", "UTF-8", null);
        }else{
            video.setVisibility(View.VISIBLE);
            video.setUp(knowledgeDelBean.data.getDescribe(),"",JzvdStd.SCREEN_NORMAL);
        }
        // Uses the current page, which onRefresh sets to 0 before reloading.
        mPresenter.getComment(kId, page, size);
    }

    /**
     * The first pattern finds img tags, ignoring case. Its greedy part can span several tags on
     * one line, so the second pattern loops over every src inside the match. Example: <img
     * src="a.png"><img src="b.png"> on one line is one outer match that yields a.png and b.png. A
     * value ends at a quote, > or whitespace.
     */
    private List<String> getImgSrc(String htmlStr) {
        List<String> imgUrl = new ArrayList<>();
        String img ="";
        Pattern p_image;
        Matcher m_image;
        String regEx_img = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        p_image = Pattern.compile(regEx_img,Pattern.CASE_INSENSITIVE);
        m_image = p_image.matcher(htmlStr);
        while(m_image.find()){
            // 得到<img />数据
            img = m_image.group();
            // 匹配<img>中的src数据
            Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
            while(m.find()){
                imgUrl.add(m.group(1));
            }
        }
        return imgUrl;
    }

    class JavascriptImgInterface {
        @JavascriptInterface
        public void openImage(String picture) {
            // Takes the last index whose src equals the clicked one, or 0 when none match.
            // Example: list [a, b, a] with a clicked gives 2.
            int position = 0;
            for(int i = 0 ; i < imgList.size(); i++){
                if(imgList.get(i).equals(picture)){
                    position = i;
                }
            }
            ImagePreviewDialog ipd = new ImagePreviewDialog();
            // The preview pages through every entry in imgList, loading each by its position.
            ipd.setImageInfo(imgList.size(),position,false,new ImagePreviewDialog.ActionListener(){
                @Override
                public void onDeleteClick(int pos){

                }
                @Override
                public void loadImage(ImageView imageView,int pos){
                    ImgLoader.display(mContext, imgList.get(pos), imageView);
                }
                @Override
                public String getImageUrl(int pos){

                    return null;
                }
            });
            ipd.show(mContext.getSupportFragmentManager(),"ImagePreviewDialog");
            LogUtils.e("img:" + picture);
        }
    }

    /**
     * JavaScript is turned on for the image click script. Zoom works with the on-screen controls
     * hidden, caching is off, and mixed content is allowed on API 21 and above, where that setting
     * exists.
     */
    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        //页面中的图片点击需要与Javascript交互
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);  //开启Dom Storage
        webSettings.setDatabaseEnabled(true);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //设置编码格式
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Registers the image bridge as "connect", the name the injected script calls.
        webView.addJavascriptInterface(new JavascriptImgInterface(), "connect");
        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        //设置WebViewClient类
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgressBar != null) {
                    mProgressBar.setVisibility(View.GONE);
                }
            }

        });
    }

    @Override
    public void OnGetDelFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Stops both the refresh and the load-more spinners, since either one may have started the
     * request. The page is appended unless the list already holds all of its entries, judged by
     * the beans' equals. An empty page adds nothing.
     */
    @Override
    public void OnGetCommentSuccess(CommentBean commentBean) {
        if (srf != null) {
            srf.finishRefresh();
            srf.finishLoadMore();
            if (commentBean.data.size() != 0) {
                if (!mDatas.containsAll(commentBean.data)) {
                    mDatas.addAll(commentBean.data);
                }
            }
            mCAdapter.notifyDataSetChanged();
            comn.setText(String.valueOf(commentBean.data.size()));
        }
    }

    @Override
    public void OnGetCommentFailed(String msg) {
        if (srf != null) {
            srf.finishRefresh();
            srf.finishLoadMore();
            ToastUtils.showShort(msg);
        }
    }

    /**
     * Clears the list and reloads from page 0 so the new comment shows in server order.
     */
    @Override
    public void OnCommentSuccess(DataResponse dataResponse) {
        ToastUtils.showShort("评论成功");
        mDatas.clear();
        page = 0;
        mPresenter.getComment(kId, page, size);
    }

    @Override
    public void OnCommentFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * Only comment likes redraw a row here; the item like already changed its own views in
     * onViewClicked.
     */
    @Override
    public void OnApproveSuccess(DataResponse dataResponse) {
        if (approve == 0)
            mCAdapter.notifyItemChanged(pos);
    }

    @Override
    public void OnApproveFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    // 评论列表适配器
    class CAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {


        public CAdapter(int layoutResId, @Nullable List<CommentBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * The avatar is loaded only when its URL differs from the one stored under tag_glide on
         * the view, so recycled rows showing the same user skip the reload.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, CommentBean.DataBean dataBean) {
            //设置头像，地址未变时不重复加载
            ImageView headImg = baseViewHolder.getView(R.id.head);
            if (!dataBean.getNameUrl().equals(headImg.getTag(R.id.tag_glide))) {
                headImg.setTag(R.id.tag_glide, null);
                Glide.with(BaseApplication.getContext())
                        .load(dataBean.getNameUrl())
                        .into(headImg);
                headImg.setTag(R.id.tag_glide, dataBean.getNameUrl());
            }
            baseViewHolder.setText(R.id.name, dataBean.getName());
            // 评论内容
            baseViewHolder.setText(R.id.comment, dataBean.getContent());
            // 日期
            baseViewHolder.setText(R.id.date, dataBean.getCreateTime());
            // 点赞次数
            baseViewHolder.setText(R.id.tlike, String.valueOf(dataBean.getLikeCount()));
            // 是否点赞
            baseViewHolder.addOnClickListener(R.id.rbc);
            RadioButton rb = baseViewHolder.getView(R.id.rbc);
            if (dataBean.getStatus() == 0) {
                rb.setChecked(false);
            } else {
                rb.setChecked(true);
            }
        }

        /**
         * The position is the id, which matches setHasStableIds(true) in initViews.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    //返回键处理
    @Override
    public void onBackPressed() {
        // Lets the video player take the back press first, for example to leave full screen,
        // before closing the activity.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the players on pause so the video stops when the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mDatas.clear();
        page = 0;
        // OnGetDelSuccess asks for the first page of comments
        mPresenter.getKnowledgeDel(kId);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page before requesting it; OnGetCommentSuccess appends the result.
        page++;
        mPresenter.getComment(kId, page, size);
    }

}
