/*
 * Shows the details of one activity, picked by the "aId" intent extra. initVariables asks the
 * presenter for the details, and OnActSuccess fills the header views and adds five typed rows to
 * the list shared with ActiveDelAdapter. It then requests comments, which OnFileNameSuccess
 * appends as a type-5 row. The adapter calls back for comment posts, download taps, tab taps and
 * share taps. A download starts at once when the pay flag is 1; otherwise the user confirms a
 * points exchange, and OnLoadS either starts the download or offers a recharge dialog.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.brivatia.industry.R;
import com.brivatia.industry.adapter.ActiveDelAdapter;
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
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IDownLoadView;
import com.brivatia.industry.view.ILoreDLView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ActiveDelActivity extends BaseActivity implements ActivityView,IDownLoadView,ILoreDLView {

    @BindView(R.id.avload)
    AVLoadingIndicatorView loading;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.myRecy)
    RecyclerView myRecy;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.contact)
    TextView contact;
    @BindView(R.id.pnum)
    TextView pnum;
    @BindView(R.id.fee)
    TextView fee;
    @BindView(R.id.signup)
    TextView signup;
    /**
     * Backing list for the adapter, which gets this same instance, so every add or clear here must
     * be followed by a notify or a reload.
     */
    List<ActiveDelDataBean> list;
    ActiveDelAdapter adapter;
    LinearLayoutManager manager;
    ActivityPresenter mPresenter;
    int type=0;
    int aId;
    /**
     * uimg and ttitle are copied from each details response so share() can build the thumbnail and
     * title.
     */
    String token,uimg,ttitle,money;//分享图片、标题
    /**
     * Set true on any touch-down in the list and false when a tab starts a programmatic scroll, so
     * the two kinds of scroll can be told apart.
     */
    public boolean isRecyclerScroll;
    Intent mIntent;
    LoreDLPresenter mLoreDLPresenter;
    /**
     * Stays null until the first details response arrives, which is why the sign-up click compares
     * with Boolean.TRUE.
     */
    Boolean isSignupOpen;//报名是否开放
    /**
     * The download button view passed in by the adapter; it is disabled while a download runs and
     * enabled again by either download callback.
     */
    TextView download;
    private int mToPosition;
    /**
     * Null until the first details response; the download and share paths return early or toast
     * while it is null.
     */
    ActiveDelBean activeDelBean;
    private boolean mShouldScroll;
    UpLoadPresenter mLoadPresenter;

    @Override
    protected void initVariables() {
        // The toolbar title is set here, before the details request goes out, so it shows while
        // the data loads.
        tvTitle.setText("活动详情");
        token = SPUtils.getInstance("share_data").getString("token");
        //活动id
        aId= getIntent().getIntExtra("aId",0);
        mPresenter = new ActivityPresenter(this,this);
        // The result comes back through OnActSuccess or OnActFailed; the list is filled from
        // there, after initViews has created it.
        mPresenter.getActivityDel(aId);
        /**
         * 下载
         */
        mLoadPresenter = new UpLoadPresenter(this);
        mLoreDLPresenter = new LoreDLPresenter(this,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_del;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        list =new ArrayList<>();
        manager =new LinearLayoutManager(this);
        myRecy.setLayoutManager(manager);
        adapter =new ActiveDelAdapter(this,list);
        // Posting a comment reloads everything. The list is cleared first so OnActSuccess rebuilds
        // the rows from empty instead of adding a second copy.
        adapter.setaddCommentListener(new ActiveDelAdapter.addCommentListener() {
            @Override
            public void onComment() {
                list.clear();
                mPresenter.getActivityDel(aId);
            }

            @Override
            public void ondownload(TextView tv) {
                if (activeDelBean==null) return;
                download=tv;
                // Pay 1 downloads directly; any other value first goes through the points-exchange
                // confirmation in showPerfectData.
                if (activeDelBean.data.getPay()==1) {
                    mLoadPresenter.downLoad(activeDelBean.data.getFile(),activeDelBean.data.getTitle());
                    ToastUtils.showShort("开始下载");
                    download.setClickable(false);
                    loading.show();
                }else {
                    showPerfectData();
                }
            }
        });
        myRecy.setAdapter(adapter);
        adapter.setOnClickTabListener(new ActiveDelAdapter.onClickTabListener() {
            @Override
            public void onTabSelected(int pos) {
                isRecyclerScroll = false;
                // Position 0 holds the type-6 header row, so tab index pos maps to list position
                // pos+1; tab 0 scrolls to the type-1 content row.
                smoothMoveToPosition(myRecy, (pos + 1));
            }

            @Override
            public void onShareSelected() {
                // The share sheet is inflated fresh on each tap. Each of its four targets calls
                // share() with its own platform and then closes the dialog.
                View view= LayoutInflater.from(ActiveDelActivity.this).inflate(R.layout.share_layout,null);
                Dialog mDialog= DialogUtil.getDialog(ActiveDelActivity.this,view,null);
                if(mDialog!=null && !mDialog.isShowing()){
                    mDialog.show();
                }
                TextView tv_cancle=view.findViewById(R.id.tv_cancle);
                LinearLayout share_wechat=view.findViewById(R.id.share_wechat);
                LinearLayout share_wechat_circle=view.findViewById(R.id.share_wechat_circle);
                LinearLayout share_qq=view.findViewById(R.id.share_qq);
                LinearLayout share_zone=view.findViewById(R.id.share_zone);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                share_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(SHARE_MEDIA.WEIXIN);
                        mDialog.dismiss();
                    }
                });
                share_wechat_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(SHARE_MEDIA.WEIXIN_CIRCLE);
                        mDialog.dismiss();
                    }
                });
                share_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(SHARE_MEDIA.QQ);
                        mDialog.dismiss();
                    }
                });
                share_zone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        share(SHARE_MEDIA.QZONE);
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a web-link share from the activity id, the stored title and cover image, and the
     * description text, then hands it to the Umeng ShareAction for the chosen platform.
     */
    private void share(SHARE_MEDIA share_media) {
        if (activeDelBean==null){
            ToastUtils.showLong("数据获取失败");return;}
        //需要参数
        String url="https://share.example/active.html?id="+aId+"&shsj";
        UMWeb web = new UMWeb(url);
        web.setTitle(ttitle);//标题
        web.setDescription(activeDelBean.data.getMake());//描述
        UMImage img =new UMImage(this,uimg);
        web.setThumb(img);  //缩略图
        new ShareAction(this)
                .setPlatform(share_media)
                .withMedia(web)
                .share();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void loadData() {

        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls normally;
        // the listener only records that the user touched it.
        myRecy.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN) {
                isRecyclerScroll = true;
            }
            return false;
        });
    }

    @OnClick({R.id.back, R.id.share, R.id.signup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share:
                break;
            case R.id.signup:
                // A tap before the data has loaded, or while sign-up is closed, does nothing.
                // Otherwise the activity id and fee string are passed to the sign-up screen.
                if (Boolean.TRUE.equals(isSignupOpen)){
                    //报名
                    mIntent =new Intent(this,ActiveJoinActivity.class);
                    mIntent.putExtra("aId",aId);
                    mIntent.putExtra("fee",money);
                    startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    public void OnActSuccess(DataResponse response) {
        // The response is cast without a check; it must be the details bean.
        activeDelBean= (ActiveDelBean) response;
        //分享必须
        uimg=activeDelBean.data.getCoverImg();
        ttitle=activeDelBean.data.getTitle();
        Glide.with(BaseApplication.getContext()).load(uimg).into(pic);
        title.setText(ttitle);
        date.setText(activeDelBean.data.getStartTime());
        address.setText(activeDelBean.data.getActivityAddress());
        contact.setText(activeDelBean.data.getContactWay());
        // Scale 30 is shown as "30人", and money "50" as "¥50".
        pnum.setText(activeDelBean.data.getScale()+"人");
        fee.setText("¥"+activeDelBean.data.getMoney());
        // Rows are added in a fixed order, with types 6, 1, 2, 3, 4 at positions 0 to 4. This
        // order is what makes the pos+1 tab mapping land on the right row.
        ActiveDelDataBean dataBean =new ActiveDelDataBean();
        dataBean.setType(6);
        dataBean.setActiveDelBean(activeDelBean);
        list.add(dataBean);
        ActiveDelDataBean dataBean2 =new ActiveDelDataBean();
        dataBean2.setType(1);
        dataBean2.setContent(activeDelBean.data.getContent());
        list.add(dataBean2);
        ActiveDelDataBean dataBean3 =new ActiveDelDataBean();
        dataBean3.setType(2);
        dataBean3.setVideoUrl(activeDelBean.data.getVideoUrl());
        list.add(dataBean3);
        ActiveDelDataBean dataBean4 =new ActiveDelDataBean();
        dataBean4.setType(3);
        dataBean4.setImages(activeDelBean.data.getImages());
        list.add(dataBean4);
        ActiveDelDataBean dataBean5 =new ActiveDelDataBean();
        dataBean5.setType(4);
        dataBean5.setMaterial(activeDelBean.data.getMaterial());
        dataBean5.setActiveDelBean(activeDelBean);
        list.add(dataBean5);
        adapter.notifyDataSetChanged();

        //报名状态
        money=activeDelBean.data.getMoney();
        isSignupOpen=activeDelBean.data.isStatus();
        // Once closed, the button is greyed and relabelled, but it stays clickable; onViewClicked
        // ignores it because isSignupOpen is false.
        if (!isSignupOpen){
            signup.setBackgroundColor(getResources().getColor(R.color.gray));
            signup.setText("报名已截止");
        }
        // Comments are requested only after the rows above exist, so the comment row is appended
        // after them when its response arrives.
        mPresenter.getComment(5,aId,0,10);
    }

    @Override
    public void OnFileNameSuccess(DataResponse response) {
        // Receives the response cast to CommentBean and wraps its data, together with the activity
        // id, as a type-5 row.
        if (adapter==null) return;
        CommentBean commentBean= (CommentBean) response;
        //完成创建数据之后进行评论
        ActiveDelDataBean dataBean6 =new ActiveDelDataBean();
        dataBean6.setType(5);
        dataBean6.setData(commentBean.data);
        dataBean6.setId(aId);
        list.add(dataBean6);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnActFailed(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 平滑滚动到指定位置，使该项置顶
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // 然后区分情况
        if (position < firstItem) {
            // 当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 当要置顶的项已经在屏幕上显示时
            int movePosition = position - firstItem;
            // Example: the first visible row is 2, the last is 5 and the target is 4, giving
            // movePosition 2; the list scrolls by child 2's top so that row reaches the top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // smoothScrollToPosition 不会有效果，此时调用smoothScrollBy来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.smoothScrollToPosition(position);
            // 记录需要滚动到的位置
            mToPosition = position;
            // 标记需要滚动
            mShouldScroll = true;
        }
    }

    /**
     * 完成下载
     */
    @Override
    public void OnDSuccess(String path) {
        // Download callbacks touch views, so the work is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.hide();
                ToastUtils.showShort("下载成功,请在文件管理器中查看");
                if (download!=null) {
                    download.setClickable(true);
                }
                // A finished download reloads the details the same way a new comment does: clear,
                // then request again.
                list.clear();
                mPresenter.getActivityDel(aId);
            }
        });
    }

    @Override
    public void OnDFailed(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.hide();
                ToastUtils.showShort(msg);
                // On failure the button is re-enabled so the user can retry; the list is left
                // unchanged.
                if (download!=null) {
                    download.setClickable(true);
                }
            }
        });
    }

    public void showPerfectData() {
        // The confirm text shows the points cost taken from the loaded details, for example
        // "本次兑换需要消耗10积分".
        String str="本次兑换需要消耗"+activeDelBean.data.getIntegral()+"积分";
        DialogUitls.showSimpleDialogNew(mContext, "确定兑换", "确定", "取消", str, false, false, new DialogUitls.SimpleCallback() {
            @Override
            public void onConfirmClick(Dialog dialog, String content) {
                DownloadBean downloadBean =new DownloadBean();
                downloadBean.setId(activeDelBean.data.getId());
                downloadBean.setPoints(activeDelBean.data.getIntegral());
                // The exchange request carries the activity id and point cost; its result arrives
                // in OnLoadS or OngetLoreF.
                mLoreDLPresenter.loredownFile(downloadBean);
            }
        });
    }

    @Override
    public void OnLoadS(DataResponse response) {
        // Code 200 means the exchange went through and the same download as the pay-1 path starts.
        // Any other code opens the recharge dialog.
        if(response.code==200)
        {
            //正式请求下载
            mLoadPresenter.downLoad(activeDelBean.data.getFile(),activeDelBean.data.getTitle());
            ToastUtils.showShort("开始下载");
            download.setClickable(false);
            loading.show();
        }else {
            View toplayoutt= LayoutInflater.from(ActiveDelActivity.this).inflate(R.layout.charge_layout,null);
            Dialog mDialog= DialogUtil.getDialog(ActiveDelActivity.this,toplayoutt,null);
            ImageView head=toplayoutt.findViewById(R.id.head);
            ImageView close=toplayoutt.findViewById(R.id.close);
            TextView name=toplayoutt.findViewById(R.id.name);
            TextView charge=toplayoutt.findViewById(R.id.charge);
            TextView point=toplayoutt.findViewById(R.id.point);
            // The head image and name come from the default SPUtils store, not the "share_data"
            // store the token is read from.
            Glide.with(BaseApplication.getContext()).load(SPUtils.getInstance().getString("head")).into(head);
            name.setText(SPUtils.getInstance().getString("name"));
            point.setText("需要"+activeDelBean.data.getIntegral()+"积分");
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            // Recharge opens ChargeActivity and closes the dialog; the exchange is not retried
            // automatically afterwards.
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(ActiveDelActivity.this,ChargeActivity.class);
                    startActivity(intent);
                    mDialog.dismiss();
                }
            });
            mDialog.show();
        }
    }

    @Override
    public void OngetLoreF(String s) {
        ToastUtils.showShort(s);
    }

    @Override
    public void OnLoadF(String s) {

    }

    @Override
    public void OngetLoreS(DataResponse response) {

    }
}
