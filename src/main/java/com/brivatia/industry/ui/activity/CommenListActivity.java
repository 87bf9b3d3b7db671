/*
 * Shows a paged list of comments for one item and lets the user post a new one. The item arrives
 * as an intent extra and is shown through a pull-to-refresh RecyclerView. getComment fetches a
 * page into the shared list mDatas, and the page and isRefresh fields decide whether a result is
 * added and how the empty-state image is handled. onResume, pull-to-refresh and a successful
 * addComment each clear the list and reload from page 0, while load-more moves to the next page.
 * Tapping a row opens CommenDelActivity for that comment.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.CommentBean1;
import com.brivatia.industry.bean.JobDelBean;
import com.brivatia.industry.util.EmoticonsKeyboardUtils;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.widgets.EmoticonsEditText;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class CommenListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.et_chat)
    EmoticonsEditText mEtChat;
    @BindView(R.id.send)
    TextView send;
    /**
     * Starts false and is set only by onRefresh and onLoadMore. Loads started from onResume or
     * after posting a comment therefore use whichever branch the last gesture chose.
     */
    boolean isRefresh;
    @BindView(R.id.tv_CommenList)
    TextView tv_CommenList;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    MyCommenApter mAdapter;
    /**
     * Page index sent to the server, starting at 0. It is reset to 0 each time mDatas is cleared.
     */
    int page = 0;
    int size = 10;
    /**
     * The adapter holds this same list instance, so it is cleared and extended in place and never
     * replaced. This keeps notifyDataSetChanged in step with it.
     */
    List<CommentBean1.DataBean> mDatas = new ArrayList<>();
    int categoryId;
    JobDelBean.DataBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commen_list;
    }

    @Override
    protected void initVariables() {
        // If the extra is missing, categoryId falls back to 0.
        categoryId = getIntent().getIntExtra("categoryId", 0);
        bean = (JobDelBean.DataBean) getIntent().getSerializableExtra("bean");
        // When no bean extra is present, the adapter, the refresh listeners and the header label
        // are never set up.
        if (bean == null)
            return;
        mAdapter = new MyCommenApter(R.layout.apter_mycommen, mDatas);
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
        // The first label uses the count carried by the item. After each response, the label shows
        // the number of comments loaded so far instead.
        tv_CommenList.setText("评论(" + bean.getCommentCount() + ")");
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommenListActivity.this, CommenDelActivity.class);
                // Passes the tapped comment together with the parent item's id and categoryId, so
                // the detail screen can work on the same item.
                intent.putExtra("bean", mDatas.get(position));
                intent.putExtra("id", bean.getId());
                intent.putExtra("categoryId", categoryId);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page every time the screen comes back to the front, so a comment
        // added on the detail screen shows up on return.
        mDatas.clear();
        page = 0;
        getComment();
    }

    @Override
    protected void loadData() {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The first touch on an unfocused input makes it focusable and shows the send button.
        // Returning false lets the EditText still handle the touch, so the cursor is placed and
        // focus is taken.
        mEtChat.setOnTouchListener((v, event) -> {
            if (!mEtChat.isFocused()) {
                mEtChat.setFocusable(true);
                mEtChat.setFocusableInTouchMode(true);
                send.setVisibility(View.VISIBLE);
            }
            return false;
        });
        setTitle("评论列表");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mDatas.clear();
        page = 0;
        getComment();
        // The flag is set after the request is started, but the response comes back through a
        // callback after this method has returned. By then the flag is already true.
        isRefresh = true;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Moves to the next page, for example from page 1 to page 2, and keeps the items already
        // loaded. The response appends to them.
        page++;
        getComment();
        isRefresh = false;
    }

    @OnClick({R.id.send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Blocks empty input. A string made only of spaces is not empty, so it is still
                // sent.
                if (TextUtils.isEmpty(mEtChat.getText().toString())) {
                    ToastUtils.showLong("回复内容不能为空");
                    return;
                }
                addComment(bean.getId(), categoryId, mEtChat.getText().toString());
                // The input is cleared as soon as the request is started, before any reply comes
                // back.
                mEtChat.setText("");
                break;
            default:
                break;
        }
    }

    public void getComment() {
        RequestParams params = new RequestParams();
        // Both requests read the token from the "share_data" preferences. If no token is stored,
        // an empty string is sent.
        SPUtils share = SPUtils.getInstance("share_data");
        params.addHeader("token", share.getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("categoryId", categoryId);
        params.addFormDataPart("id", bean.getId());
        params.addFormDataPart("page", page);
        params.addFormDataPart("size", size);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/getComment"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(Response response, String responseString, Headers headers) {
                super.onResponse(response, responseString, headers);
                // unbind sets srf to null, so a response that arrives after the bindings are
                // cleared stops here and never touches views.
                if (srf == null) {
                    return;
                }
                // Stops both the refresh and the load-more spinners, whichever one started this
                // request.
                srf.finishRefresh();
                srf.finishLoadMore();
                try {
                    CommentBean1 bean = new Gson().fromJson(responseString, CommentBean1.class);
                    if (bean.getCode() == 200) {
                        // In refresh mode, an empty page shows the empty-state image only when
                        // nothing is loaded. A non-empty page hides the image.
                        if (isRefresh) {
                            if (bean.getData().size() > 0) {
                                mDatas.addAll(bean.getData());
                                nocontent.setVisibility(View.GONE);
                            } else if (mDatas.size() == 0) {
                                nocontent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The append branch adds the page without touching the empty-state
                            // image. For example, a first load from onResume that returns nothing
                            // leaves the image as it was.
                            mDatas.addAll(bean.getData());
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(bean.getErrors());
                    }
                    // The label counts loaded items, not the server's total. For example, 10 items
                    // on page 0 and then 3 from load-more give 13.
                    tv_CommenList.setText("评论(" + mDatas.size() + ")");
                } catch (Exception e) {
                    // Parse errors, including a response whose data list is null, are only logged.
                    // In that case the spinners have already stopped and the list stays unchanged.
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (srf == null) {
                    return;
                }
                srf.finishRefresh();
                srf.finishLoadMore();
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                if (srf == null) {
                    return;
                }
                srf.finishRefresh();
                srf.finishLoadMore();
                super.onFinish();
            }
        });
    }

    public void addComment(int aimsId, int categoryId, String content) {
        RequestParams params = new RequestParams();
        SPUtils share = SPUtils.getInstance("share_data");
        params.addHeader("token", share.getString("token", ""));
        params.addHeader("platform", "Android");
        // The body is sent as JSON with the keys category, aimsId and content. Here categoryId is
        // sent under the key "category".
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("category", categoryId);
        jsonObject.put("aimsId", aimsId);
        jsonObject.put("content", content);
        params.applicationJson(jsonObject);
        params.addHeader("Content-Type", "application/json");
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/auth/addComment"), params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseString, Headers headers) {
                super.onResponse(response, responseString, headers);
                try {
                    Log.e("返回", "response=" + responseString);
                    DataResponse responses = new Gson().fromJson(responseString, DataResponse.class);
                    // Only code 200 triggers a reload. Any other code, or a response that fails to
                    // parse, leaves the list and the input state as they are, with no message.
                    if (responses.code == 200) {
                        ToastUtils.showLong("评论成功");
                        mDatas.clear();
                        page = 0;
                        // Removing focusability undoes the touch listener's setup. The input goes
                        // back to its idle state, and the next touch shows the send button again.
                        mEtChat.setFocusable(false);
                        mEtChat.setFocusableInTouchMode(false);
                        send.setVisibility(View.GONE);
                        EmoticonsKeyboardUtils.closeSoftKeyboard(CommenListActivity.this);
                        // Reloads from page 0 so the new comment appears and the label count
                        // updates.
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


    /**
     * Binds one comment into a row of apter_mycommen. The row shows the avatar, name, content,
     * creation time and a reply label.
     */
    class MyCommenApter extends BaseQuickAdapter<CommentBean1.DataBean, BaseViewHolder> {
        public MyCommenApter(int layoutResId, @Nullable List<CommentBean1.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentBean1.DataBean item) {
            ImgLoader.displayAvatar(mContext, item.getNameUrl(), (ImageView) helper.getView(R.id.iv_Head));
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_content, item.getContent());
            // Appending "" turns the time value into text before it is passed to setText.
            helper.setText(R.id.tv_createTime, item.getCreateTime() + "");
            // With 2 replies, the label becomes the count text built from 2. With 0 replies, it
            // shows the plain reply label.
            if (item.getReplyVOList().size() > 0) {
                helper.setText(R.id.tv_Reply, "共" + item.getReplyVOList().size() + "条回复");
            } else {
                helper.setText(R.id.tv_Reply, "回复");
            }
        }
    }
}
