/*
 * Shows the detail of one job entry fetched by id, and lets the user share it or open its
 * comments. initVariables reads the "jId" and "index" extras, picks the title and asks
 * JobPresenter for the detail. The presenter answers through OnActSuccess, which stores the
 * JobDelBean, fills the text views and builds the image list, or through OnActFailed. The stored
 * jobDelBean is shared by the click handlers: the comment button and the moments share do nothing
 * with the entry until it has arrived. initViews adds a share icon to the header that opens a
 * dialog of four share targets.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.JobDelBean;
import com.brivatia.industry.presenter.JobPresenter;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.ShareUtil;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.widgets.PicShowDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Arrays;
import java.util.List;

public class JobDelActivity extends BaseActivity implements ActivityView {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.wechat)
    TextView wechat;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.start)
    TextView start;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.position)
    TextView position;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    IAdapter mIAdapter;
    JobPresenter mPresenter;
    /**
     * Entry id from the "jId" extra, 0 when the extra is absent; it is also the id placed in the
     * shared link.
     */
    int jId;
    /**
     * Null until OnActSuccess runs, so click handlers check it before reading data.
     */
    JobDelBean jobDelBean;
    int index;
    boolean saved = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_del;
    }

    @Override
    protected void initVariables() {
        Intent mIntent = getIntent();
        jId = mIntent.getIntExtra("jId", 0);
        index = mIntent.getIntExtra("index", 0);
        // When the extra is missing, index defaults to 0, which gives the job title and shows the
        // comment button; any other value gives the seeking title and leaves the button as the
        // layout sets it.
        if (index == 0) {
            setTitle("职位详情");
            tv_comment.setVisibility(View.VISIBLE);
        } else {
            setTitle("求职详情");
        }
        mPresenter = new JobPresenter(this, this);
        // The request goes out before the click listener below is set; its result comes back
        // through OnActSuccess or OnActFailed.
        mPresenter.jobDetail(jId);
        tv_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards taps made before the detail has loaded.
                if (jobDelBean == null) {
                    return;
                }

                // Passes category 5 and the loaded data object to the comment list screen.
                startActivity(new Intent(JobDelActivity.this, CommenListActivity.class).putExtra("categoryId", 5).putExtra("bean", jobDelBean.data));
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each tap on the share icon inflates a fresh layout and dialog, so the listeners below
        // bind to that dialog's own views.
        addRightImg(R.mipmap.dir_share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                View view1 = LayoutInflater.from(JobDelActivity.this).inflate(R.layout.share_layout, null);
                final Dialog mDialog = DialogUtil.getDialog(JobDelActivity.this, view1, null);
                // Shows the dialog only if DialogUtil returned one that is not already showing.
                if (mDialog != null && !mDialog.isShowing())
                    mDialog.show();

                TextView cance = view1.findViewById(R.id.tv_cancle);
                LinearLayout wechat = view1.findViewById(R.id.share_wechat);
                LinearLayout wechat_circle = view1.findViewById(R.id.share_wechat_circle);
                LinearLayout qq = view1.findViewById(R.id.share_qq);
                LinearLayout qq_zone = view1.findViewById(R.id.share_zone);

                cance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // WeChat, QQ and Qzone go through ShareUtil with fixed title and text, not
                        // with this entry's data.
                        ShareUtil.share(JobDelActivity.this, SHARE_MEDIA.WEIXIN, "求职招聘", "各类精益改善型人才的企业招聘或个人求职发布");
                        mDialog.dismiss();
                    }
                });
                wechat_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the moments target shares this entry: the link carries jId and the
                        // title is the loaded position; before loading, the tap just closes the
                        // dialog.
                        if (jobDelBean != null) {
                            share(SHARE_MEDIA.WEIXIN_CIRCLE, String.valueOf(jId),jobDelBean.data.getPosition(), "各类精益改善型人才的企业招聘或个人求职发布");
                        }
                        mDialog.dismiss();
                    }
                });
                qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.share(JobDelActivity.this, SHARE_MEDIA.QQ, "求职招聘", "各类精益改善型人才的企业招聘或个人求职发布");
                        mDialog.dismiss();
                    }
                });
                qq_zone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShareUtil.share(JobDelActivity.this, SHARE_MEDIA.QZONE, "求职招聘", "各类精益改善型人才的企业招聘或个人求职发布");
                        mDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Builds a web share from a fixed base link plus the id, with the given title and description
     * and a bundled thumbnail, then hands it to Umeng's ShareAction for the chosen platform.
     */
    private void share(SHARE_MEDIA media,String id, String title, String content) {
        String url = "http://share.example/position.html?id=" + id;
        UMImage image = new UMImage(this, R.drawable.go1);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);//标题
        web.setDescription(content);//描述
        web.setThumb(image);  //缩略图
        new ShareAction(this)
                .setPlatform(media)
                .withMedia(web)
                .share();
    }

    PicShowDialog dialog;
    List<String> imgs;

    @Override
    public void OnFileNameSuccess(DataResponse response) {

    }

    @Override
    public void OnActSuccess(DataResponse response) {
        // The cast holds only if jobDetail answers with a JobDelBean.
        jobDelBean = (JobDelBean) response;
        name.setText(jobDelBean.data.getCompany());
        position.setText(jobDelBean.data.getPosition());
        date.setText(jobDelBean.data.getCreateTime());
        content.setText(jobDelBean.data.getDescribe());
        phone.setText("手机号 : " + jobDelBean.data.getPhone());
        wechat.setText("微信号 : " + jobDelBean.data.getWechat());
        // Salary range, e.g. start 8 and end 12 show as "8-12k".
        start.setText(jobDelBean.data.getStart() + "-" + jobDelBean.data.getEnd() + "k");
        province.setText(jobDelBean.data.getProvince() + " " + jobDelBean.data.getCity() + " " + jobDelBean.data.getArea());
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The url field is a comma-separated list; e.g. "a.jpg,b.jpg" gives two rows.
        // Arrays.asList returns a fixed-size list backed by the split array.
        imgs = Arrays.asList(jobDelBean.data.getUrl().split(","));
        mIAdapter = new IAdapter(R.layout.img_item1, imgs);
        mIAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the first three rows open the viewer, starting at the tapped index; taps on
                // later rows do nothing.
                switch (position) {
                    case 0:
                        dialog = new PicShowDialog(JobDelActivity.this, imgs, "", 0);
                        dialog.show();
                        break;
                    case 1:
                        dialog = new PicShowDialog(JobDelActivity.this, imgs, "", 1);
                        dialog.show();
                        break;
                    case 2:
                        dialog = new PicShowDialog(JobDelActivity.this, imgs, "", 2);
                        dialog.show();
                        break;
                }
            }
        });
        rv.setAdapter(mIAdapter);
        rv.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own inside a scrolling
        // parent.
        rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void OnActFailed(String msg) {
        // The presenter's failure message is shown as a short toast.
        ToastUtils.showShort(msg);
    }

    /**
     * Binds each image URL string to the iv view of img_item1.
     */
    class IAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public IAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            ImageView imageView = holder.getView(R.id.iv);
            // Loading through the application context ties Glide's request to the app rather than
            // to this activity.
            Glide.with(BaseApplication.getContext()).load(item.toString())
                    .into(imageView);
        }
    }

    @Override
    protected void loadData() {

    }
}
