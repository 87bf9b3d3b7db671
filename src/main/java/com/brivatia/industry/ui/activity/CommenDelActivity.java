/*
 * Shows one comment passed in the launch intent, with its author, text and time in a header, lists
 * the replies fetched from the server, and lets the user post a new reply. initVariables reads the
 * intent, fills the header, attaches the adapter and calls getComment, which sends a GET and
 * appends the returned replies to mDatas, the list the adapter renders. A touch on the input
 * reveals the send button, and onViewClicked checks the text and calls addComment. A successful
 * post clears mDatas, hides the send button and keyboard, and calls getComment again, so the list
 * is reloaded from the server rather than updated in place.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.CommentBean1;
import com.brivatia.industry.bean.FindReviewBean;
import com.brivatia.industry.util.EmoticonsKeyboardUtils;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.widgets.EmoticonsEditText;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class CommenDelActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.rv)
    RecyclerView rv;


    @BindView(R.id.et_chat)
    EmoticonsEditText mEtChat;

    @BindView(R.id.tv_CommenList)
    TextView tv_CommenList;
    @BindView(R.id.send)
    TextView send;
    int page = 0;
    int size = 10;

    /**
     * Shared by reference with mAdapter. getComment only appends to it, so every full reload must
     * clear it first.
     */
    List<FindReviewBean.DataBean.ReplyVOListBean> mDatas = new ArrayList<>();
    MyCommenApter mAdapter;
    @BindView(R.id.iv_Head)
    RoundedImageView iv_Head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;

    int categoryId;
    int id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_del;
    }

    CommentBean1.DataBean bean;

    @Override
    protected void initVariables() {
        setTitle("评论列表");
        categoryId = getIntent().getIntExtra("categoryId", 0);
        // The default argument is the field itself, which is still 0 here, so a missing extra
        // gives 0.
        id = getIntent().getIntExtra("id", id);
        bean = (CommentBean1.DataBean) getIntent().getSerializableExtra("bean");
        // Without a bean extra, setup stops here. The adapter is never created, the header stays
        // empty, and getComment, which reads bean.getId(), is never called.
        if (bean == null) return;

        //初始化adapter，给列表绑定数据
        mAdapter = new MyCommenApter(R.layout.apter_mycommen, mDatas);

        rv.setLayoutManager(new LinearLayoutManager(this));

        rv.setAdapter(mAdapter);
        Glide.with(BaseApplication.getContext()).load(bean.getNameUrl()).into(iv_Head);
        tv_name.setText(bean.getName());
        tv_content.setText(bean.getContent());
        // Appending an empty string hands setText a String, so the CharSequence overload is used
        // whatever type the time value has.
        tv_createTime.setText(bean.getCreateTime() + "");
        // The count comes from the reply list inside the intent's bean. It reflects the replies at
        // launch and does not change when getComment loads or a new reply is posted.
        tv_CommenList.setText("评论(" + bean.getReplyVOList().size() + ")");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });

        getComment();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mEtChat.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // State changes only while the field is unfocused. Returning false lets the field
                // still handle the touch itself, placing the cursor and taking focus.
                if (!mEtChat.isFocused()) {
                    mEtChat.setFocusable(true);
                    mEtChat.setFocusableInTouchMode(true);
                    send.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });
    }


    @Override
    public void onRefresh() {
        // Cleared before fetching because getComment appends; without this, a refresh would list
        // each reply twice.
        mDatas.clear();
        page = 0;
        getComment();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        page = page + 1;
        getComment();
    }

    @Override
    protected void loadData() {

    }


    @OnClick(R.id.send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // TextUtils.isEmpty rejects only zero-length text, so input made only of spaces is
                // still sent.
                if (TextUtils.isEmpty(mEtChat.getText().toString())) {
                    ToastUtils.showLong("回复内容不能为空");
                    return;
                }

                // The arguments map to aimsId, category, content, commentId and userName. The user
                // name is read from the default preferences store, while the token comes from
                // "share_data".
                addComment(id, categoryId, mEtChat.getText().toString(), bean.getId(), SPUtils.getInstance().getString("name"));

                //userName —用户名
                //content —回复内容


                mEtChat.setText("");
                break;

        }
    }

    /**
     * 获取评论列表
     */
    public void getComment() {
        RequestParams params = new RequestParams();
        // The token is read from the "share_data" preferences, with an empty string when none is
        // stored. It is sent as a header next to the platform marker.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");

        params.addFormDataPart("categoryId", categoryId);
        // Names the parent comment by the id inside the intent's bean, not by the id extra.
        params.addFormDataPart("id", bean.getId());
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/findReview"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseStr, Headers headers) {
                super.onResponse(response, responseStr, headers);

                try {

                    // This local bean is the parsed response and shadows the field of the same
                    // name, so the field keeps the intent's comment.
                    FindReviewBean bean = new Gson().fromJson(responseStr, FindReviewBean.class);


                    // The code checked is the one inside the JSON body. Any other value shows the
                    // server's errors text and leaves the list untouched.
                    if (bean.getCode() == 200) {

                        // A non-empty reply list is appended and hides the placeholder. An empty
                        // one shows the placeholder only when nothing is listed yet. For example,
                        // after a refresh clears mDatas, an empty response shows it, but an empty
                        // response on top of 10 listed replies keeps them visible.
                        if (bean.getData().getReplyVOList().size() > 0) {
                            mDatas.addAll(bean.getData().getReplyVOList());
                            nocontent.setVisibility(View.GONE);
                        } else if (mDatas.size() == 0) {
                            nocontent.setVisibility(View.VISIBLE);
                        }


                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(bean.getErrors());
                    }


                } catch (Exception e) {
                    // Parse failures and null data fields end here. They are only logged, so the
                    // screen keeps its previous state and the user sees no message.
                    Log.e("返回", "Exception=" + e.toString());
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
     * 添加评论
     */
    public void addComment(int aimsId, int category, String content, int commentId, String userName) {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        // The body is sent as JSON. The field bean's id goes under "id" and the id extra under
        // "aimsId".
        JSONObject param = new JSONObject();
        param.put("category", category);
        param.put("aimsId", aimsId);
        param.put("content", content);
        param.put("id", commentId);

        param.put("userName", userName);
        params.applicationJson(param);
        params.addHeader("Content-Type", "application/json");
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/auth/review"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseStr, Headers headers) {
                super.onResponse(response, responseStr, headers);

                try {
                    Log.e("返回", "response=" + responseStr);


                    DataResponse bean = new Gson().fromJson(responseStr, DataResponse.class);


                    // Only a body code of 200 counts as success. Any other code gives no toast and
                    // leaves the send button showing.
                    if (bean.code == 200) {
                        ToastUtils.showLong("评论成功");


                        mDatas.clear();
                        page = 0;
                        // Turning focusability off leaves the field unfocused, so the touch
                        // listener shows the send button again on the next tap.
                        mEtChat.setFocusable(false);
                        mEtChat.setFocusableInTouchMode(false);
                        send.setVisibility(View.GONE);
                        EmoticonsKeyboardUtils.closeSoftKeyboard(CommenDelActivity.this);
                        getComment();

                    }


                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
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

    class MyCommenApter extends BaseQuickAdapter<FindReviewBean.DataBean.ReplyVOListBean, BaseViewHolder> {
        public MyCommenApter(int layoutResId, @Nullable List<FindReviewBean.DataBean.ReplyVOListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final FindReviewBean.DataBean.ReplyVOListBean item) {

            ImgLoader.displayAvatar(mContext, item.getNameUrl(), (ImageView) helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_createTime, item.getCreateTime() + "");

            // Hidden on every row, so this screen offers no action on a single reply.
            helper.setVisible(R.id.tv_Reply, false);


        }

    }


}
