/*
 * Shows the user's own published entries of category 6 as a paged list that the two tab views
 * switch between two type filters. Every load goes through getUserRelease, which sends an
 * authenticated GET with page, size, categoryId and type and appends the parsed entries into
 * mDatas, the list the adapter renders. Pull-to-refresh, a tab switch and OnActSuccess all reset
 * page to 0 and clear mDatas before reloading. Load-more increments page, and a failed request
 * rolls it back. Each row's manage button opens a dialog whose edit action opens EditPubActivity
 * and whose delete action is handed to PubPresenter, which is given this fragment as its
 * ActivityView.
 */
package com.brivatia.industry.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseFragment;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.MyPubBean;
import com.brivatia.industry.presenter.PubPresenter;
import com.brivatia.industry.ui.activity.EditPubActivity;
import com.brivatia.industry.ui.activity.SupplyDelActivity;
import com.brivatia.industry.view.ActivityView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class MypubFragment2 extends BaseFragment implements OnLoadMoreListener,OnRefreshListener,ActivityView {

    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.tv_send1)
    TextView tv_send1;
    @BindView(R.id.tv_send2)
    TextView tv_send2;

    /**
     * Zero-based page index sent with each request. Refresh, tab switches and OnActSuccess reset
     * it to 0, onLoadMore raises it, and onFailure lowers it again.
     */
    int page=0;
    int size=10;
    PubPresenter mPubPresenter;
    /**
     * Shared by reference with mAdapter, so it is always changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<MyPubBean.DataBean> mDatas=new ArrayList<>();
    /**
     * Sent as the "type" form part. tv_send1 sets 1 and tv_send2 sets 0, and it starts at 1 to
     * match the tab highlighted first.
     */
    int type=1;

    MAdapter mAdapter;
    Intent mIntent;
    /**
     * Attaches an empty Bundle; no arguments are read back anywhere in this class.
     */
    public static MypubFragment2 newInstance() {
        MypubFragment2 fragment = new MypubFragment2();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mypub3, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The presenter gets this fragment as its ActivityView, so its results come back through
        // OnActSuccess, OnActFailed and OnFileNameSuccess below.
        mPubPresenter = new PubPresenter(this,getActivity());
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        // With auto load-more off, the next page is requested only when the user pulls up
        // explicitly.
        srf.setEnableAutoLoadMore(false);
        mAdapter=new MAdapter(R.layout.mypub_item2,mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              // Rows of type 1 open SupplyDelActivity with index 0 and rows of type 3 with index
              // 1, each passing the row id as "sId". Rows of any other type do nothing when
              // tapped.
              if(mDatas.get(position).getType()==1){
                  mIntent=new Intent(getActivity(), SupplyDelActivity.class);
                  mIntent.putExtra("index",0);
                  mIntent.putExtra("sId",mDatas.get(position).getId());
                  startActivity(mIntent);
              }else  if(mDatas.get(position).getType()==3){
                  mIntent=new Intent(getActivity(), SupplyDelActivity.class);
                  mIntent.putExtra("index",1);
                  mIntent.putExtra("sId",mDatas.get(position).getId());
                  startActivity(mIntent);
              }
            }
        });
        // First load runs with page 0 and type 1.
        getUserRelease();
        return view;
    }

    @OnClick({R.id.tv_send1,R.id.tv_send2})
    public void onViewClicked(View view){
           // Each tab marks itself with gray_back1 and the other with gray_back8. It then clears
           // the list and notifies before reloading, so rows of the previous filter are not shown
           // while the new request is pending.
           switch (view.getId()){
               case R.id.tv_send1:
                   tv_send2.setBackgroundResource(R.drawable.gray_back8);
                   tv_send1.setBackgroundResource(R.drawable.gray_back1);
                   type=1;
                   page=0;
                   mDatas.clear();
                   mAdapter.notifyDataSetChanged();
                   getUserRelease();
                   break;
               case R.id.tv_send2:
                   type=0;
                   tv_send1.setBackgroundResource(R.drawable.gray_back8);
                   tv_send2.setBackgroundResource(R.drawable.gray_back1);
                   page=0;
                   mDatas.clear();
                   mAdapter.notifyDataSetChanged();
                   getUserRelease();
                   break;

           }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so the request asks for the next page. If it fails, onFailure
        // undoes the increase: from page 2, a load-more asks for 3, and a failure returns page to
        // 2 so the next pull retries 3.
        page++;
        getUserRelease();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        page=0;
        getUserRelease();
    }

    @Override
    public void OnActSuccess(DataResponse dataResponse) {
         // Any successful presenter action, such as a delete from the manage dialog, reloads the
         // list from the first page.
         mDatas.clear();
         mAdapter.notifyDataSetChanged();
         page=0;
         getUserRelease();
    }

    @Override
    public void OnActFailed(String message) {

    }

    @Override
    public void OnFileNameSuccess(DataResponse dataResponse) {

    }

    class MAdapter extends BaseQuickAdapter<MyPubBean.DataBean, BaseViewHolder> {
        public MAdapter(int layoutResId, @Nullable List<MyPubBean.DataBean> data) {
            super(layoutResId, data);

        }
         @Override
        protected void convert(BaseViewHolder helper, MyPubBean.DataBean item) {
        // getUrl holds comma-separated image addresses, and only the first becomes the thumbnail:
        // "a.jpg,b.jpg" loads "a.jpg". A value without commas splits into a one-element list
        // holding the whole string.
        List<String> images= Arrays.asList(item.getUrl().split(","));
        Glide.with(getActivity()).load(images.get(0)).into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title,item.getDescribes());
        helper.setText(R.id.date,item.getModifiedTime());
        // Binding sets a new listener each time, so a recycled row view always opens the dialog
        // for the item it currently shows.
        helper.getView(R.id.comm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showManageDialog(item);
            }
        });
        }

    }
    /**
     * Requests one page of the user's entries for the current type filter and merges it into
     * mDatas. Callers set page and type first, and onFinish ends whichever refresh or load-more
     * animation is running.
     */
    public void getUserRelease() {
        RequestParams params = new RequestParams();
        // The token comes from the "share_data" preferences and falls back to an empty string when
        // absent.
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("page", page);
        params.addFormDataPart("size", size);
        params.addFormDataPart("categoryId", 6);
        params.addFormDataPart("type", type);
        HttpRequest.get(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/user/auth/userRelease"), params, new BaseHttpRequestCallback() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onResponse(Response response, String results, Headers headers) {
                super.onResponse(response, results, headers);
                try {
                    MyPubBean mBean = new Gson().fromJson(results, MyPubBean.class);
                    if (mBean.code == 200) {
                        // A first-page response replaces whatever the list holds when it arrives,
                        // rather than appending to it.
                        if (page == 0) {
                            mDatas.clear();
                        }
                        // An empty page shows the placeholder only when nothing at all is loaded.
                        // An empty later page leaves the rows already shown in place.
                        if (mBean.data.size() > 0) {
                            mDatas.addAll(mBean.data);
                            nocontent.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        } else {
                            if (mDatas.size() == 0) {
                                nocontent.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(mBean.msg);
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Undoes the increase made by onLoadMore so the failed page can be requested
                // again. It never goes below 0.
                if (page > 0) page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The request can finish after the views are no longer bound. In that case srf is
                // null and the animations are left alone.
                if(srf==null){
                    return;
                }
                // Both are ended because the same callback serves refresh and load-more requests.
                srf.finishRefresh();
                srf.finishLoadMore();
            }
        });


    }


    /**
     * Offers edit, delete and cancel for one entry in an AlertDialog built from mypub_layout.
     * Every action dismisses the dialog it was opened from.
     */
    public void showManageDialog(MyPubBean.DataBean item) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.mypub_layout, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        Dialog mDialog=builder.create();
        view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(getActivity(), EditPubActivity.class);
                // The whole item goes to EditPubActivity as the "pub" extra.
                mIntent.putExtra("pub", item);
                startActivity(mIntent);
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Only sends the delete. The list is reloaded later, in OnActSuccess.
                 mPubPresenter.DelMyPub(new IdBean(item.getId()));
                 mDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  mDialog.dismiss();
            }
        });
        mDialog.show();
    }


}
