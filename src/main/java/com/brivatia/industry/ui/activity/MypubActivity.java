/*
 * Shows the user's own posts as a paged list, opens a detail screen on a row tap, and offers edit,
 * delete or cancel in a dialog on a tap of a row's inner control. initVariables asks
 * PInfoPresenter for page 0 and hooks srf's pull-to-refresh and pull-up load-more. Each reply
 * lands in OnSuccess, which appends to mDatas, the same list the adapter renders, or in OnFailed,
 * which steps page back. Deletes go through PubPresenter and come back in OnActSuccess or
 * OnActFailed. A posted "edit" string reloads everything from page 0.
 */
package com.brivatia.industry.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.MyPubBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IPInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MypubActivity extends BaseActivity implements IPInfoView, OnLoadMoreListener, OnRefreshListener, ActivityView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    /**
     * Zero-based page index sent with size to getMyPub; refresh and the "edit" event reset it to
     * 0, load-more adds 1 and a failed load takes it back.
     */
    int page = 0;
    /**
     * Rows asked for per request, so page n covers rows n*10 to n*10+9.
     */
    int size = 10;
    /**
     * Fetches the pages; replies come back through the IPInfoView callbacks OnSuccess and
     * OnFailed.
     */
    PInfoPresenter mPresenter;
    MAdapter mAdapter;
    /**
     * Reused for every navigation; each branch builds a fresh Intent before starting it.
     */
    Intent mIntent;
    /**
     * Sends delete requests; OnActSuccess and OnActFailed handle the replies.
     */
    PubPresenter mPubPresenter;
    /**
     * Index of the row last chosen in the edit/delete dialog.
     */
    int pos;
    /**
     * The post last chosen for delete; OnActSuccess removes it wherever it is in the list by then
     * (a refresh or an edit may have rebuilt the list before the delete reply arrives).
     */
    MyPubBean.DataBean delPub;

    @Override
    protected void initVariables() {
        tvTitle.setText("我的发布");
        mPubPresenter = new PubPresenter(this, this);
        mPresenter = new PInfoPresenter(this);
        // Only page 0 is requested here; later pages come from onLoadMore, and reloads come from
        // onRefresh or getMsg.
        mPresenter.getMyPub(page, size);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // With auto load-more off, the next page is fetched only when the user pulls up at the
        // bottom.
        srf.setEnableAutoLoadMore(false);
        // Registers the activity so getMsg receives strings posted on the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The adapter is handed mDatas itself, so any change to mDatas appears on screen once a
        // notify call follows it.
        mAdapter = new MAdapter(R.layout.mypub_item, mDatas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // types 0 and 2 open the job detail, 1 and 3 the supply detail
                switch (mDatas.get(position).getType()) {
                    case 0:
                        mIntent = new Intent(MypubActivity.this, JobDelActivity.class);
                        mIntent.putExtra("index", 0);
                        mIntent.putExtra("jId", mDatas.get(position).getId());
                        startActivity(mIntent);
                        break;
                    case 1:
                        mIntent = new Intent(MypubActivity.this, SupplyDelActivity.class);
                        mIntent.putExtra("index", 0);
                        mIntent.putExtra("sId", mDatas.get(position).getId());
                        startActivity(mIntent);
                        break;
                    case 2:
                        mIntent = new Intent(MypubActivity.this, JobDelActivity.class);
                        mIntent.putExtra("index", 1);
                        mIntent.putExtra("jId", mDatas.get(position).getId());
                        startActivity(mIntent);
                        break;
                    case 3:
                        mIntent = new Intent(MypubActivity.this, SupplyDelActivity.class);
                        mIntent.putExtra("index", 1);
                        mIntent.putExtra("sId", mDatas.get(position).getId());
                        startActivity(mIntent);
                        break;
                }

            }
        });
        // Fires for R.id.comm, which convert registers on each row; a new dialog is inflated from
        // mypub_layout on every tap.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                View dialog = LayoutInflater.from(MypubActivity.this).inflate(R.layout.mypub_layout, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(MypubActivity.this);
                builder.setView(dialog);
                Dialog mDialog = builder.create();
                dialog.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row index is stored before the dialog closes, so it is set before
                        // the next screen opens.
                        pos = position;
                        mIntent = new Intent(MypubActivity.this, EditPubActivity.class);
                        // The whole bean goes into the Intent as an extra, so MyPubBean.DataBean
                        // must be Parcelable or Serializable for this to compile.
                        mIntent.putExtra("pub", mDatas.get(position));
                        startActivity(mIntent);
                        mDialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pos = position;
                        // The object reference is kept, not just the index, so OnActSuccess can
                        // locate the row again with indexOf.
                        delPub = mDatas.get(position);
                        // The request carries only the post's id.
                        mPubPresenter.DelMyPub(new IdBean(mDatas.get(position).getId()));
                        mDialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                    }
                });
                mDialog.show();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    /**
     * Only the exact string "edit" reloads; any other posted String is ignored. The list is
     * cleared and redrawn before the request, so old rows disappear while page 0 loads.
     */
    @Subscribe
    public void getMsg(String edit) {
        if (edit.equals("edit")) {
            mDatas.clear();
            mAdapter.notifyDataSetChanged();
            page = 0;
            mPresenter.getMyPub(page, size);
        }
    }

    /**
     * Binds one post to mypub_item, showing a thumbnail, its description and its modified time.
     */
    class MAdapter extends BaseQuickAdapter<MyPubBean.DataBean, BaseViewHolder> {

        public MAdapter(int layoutResId, @Nullable List<MyPubBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyPubBean.DataBean item) {
            // url holds comma-separated image addresses, and only the first is shown; for example,
            // "a.jpg,b.jpg" loads "a.jpg".
            List<String> imaList = Arrays.asList(item.getUrl().split(","));
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle.
            Glide.with(BaseApplication.getContext()).load(imaList.get(0)).into((ImageView) helper.getView(R.id.img));
            helper.setText(R.id.title, item.getDescribes());
            helper.setText(R.id.date, item.getModifiedTime());
            // Makes R.id.comm raise the child-click listener set up in initViews.
            helper.addOnClickListener(R.id.comm);
        }
    }

    List<MyPubBean.DataBean> mDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mypub;
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void OnSuccess(DataResponse response) {
        // srf becomes null once the view bindings are cleared, so a reply that arrives after that
        // is dropped.
        if (srf == null)
            return;
        // Both are finished because either gesture may have started this request.
        srf.finishRefresh();
        srf.finishLoadMore();
        MyPubBean bean = (MyPubBean) response;
        // The empty-state image appears only when nothing is shown and the page is empty. If 20
        // rows are shown and a later page returns 0 rows, the else branch runs, and since
        // containsAll of an empty list is true, nothing is added.
        if (mDatas.size() == 0 && bean.data.size() == 0) {
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            // A page whose every item already equals one in mDatas is skipped. A page with even
            // one new item is appended whole.
            if (!mDatas.containsAll(bean.data)) {
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(bean.data);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void OnFailed(String info) {
        if (srf == null)
            return;
        srf.finishRefresh();
        srf.finishLoadMore();
        // This undoes the increment from onLoadMore so the same page is asked for next time. At 0
        // it stays 0.
        if (page > 0) page--;
        ToastUtils.showShort(info);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request; OnFailed steps it back if the request fails.
        page++;
        mPresenter.getMyPub(page, size);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The rows are cleared at once, and OnSuccess then refills them from page 0.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page = 0;
        mPresenter.getMyPub(page, size);
    }

    @Override
    public void OnActSuccess(DataResponse response) {
        // A list rebuilt meanwhile (refresh, edit) holds new objects, so nothing is removed from it.
        pos = mDatas.indexOf(delPub);
        // indexOf returns -1 when the post is no longer in the list, and then nothing is removed.
        if (pos >= 0) {
            mDatas.remove(pos);
            // Only the removed row is announced, so the other rows shift without a full rebind.
            mAdapter.notifyItemRemoved(pos);
        }
        // The toast appears even when no row was found to remove.
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void OnActFailed(String info) {
        ToastUtils.showShort(info);
    }

    @Override
    public void OnFileNameSuccess(DataResponse dataResponse) {

    }
}
