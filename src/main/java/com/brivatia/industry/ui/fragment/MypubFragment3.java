/*
 * Shows the user's own published entries of category 5 with two type filters, each rendered by its
 * own adapter: JAdapter1 for type 1 and MAdapter for type 0. Both adapters are built over the same
 * mDatas list, and only one is attached to the RecyclerView at a time. Switching tabs clears the
 * list, builds a fresh adapter for that filter with its click handler, attaches it and reloads.
 * getUserRelease sends an authenticated GET with page, size, categoryId and type, appends the
 * parsed entries and notifies both adapters. Type-1 rows open JobDelActivity1 with index 1 and
 * type-0 rows open JobDelActivity with index 0, each passing the row id as "jId".
 */
package com.brivatia.industry.ui.fragment;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseFragment;
import com.brivatia.industry.bean.UserReleaseBean;
import com.brivatia.industry.ui.activity.JobDelActivity;
import com.brivatia.industry.ui.activity.JobDelActivity1;
import com.brivatia.industry.util.ImgLoader;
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

public class MypubFragment3 extends BaseFragment implements OnLoadMoreListener,OnRefreshListener {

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
     * Zero-based page index. Refresh and tab switches reset it, onLoadMore raises it and onFailure
     * lowers it again.
     */
    int page=0;
    int size=10;
    /**
     * Backing list for both adapters at once, so it is cleared and filled in place; replacing it
     * would detach whichever adapter still holds the old list.
     */
    List<UserReleaseBean.DataBean> mDatas=new ArrayList<>();
    int type=1;
    /**
     * The adapter attached while type is 1.
     */
    JAdapter1  adapter1;
    /**
     * The adapter attached while type is 0. It is created up front so onRefresh and onResponse can
     * notify it before the type-0 tab is ever used.
     */
    MAdapter mAdapter;
    public static MypubFragment3 newInstance() {
        MypubFragment3 fragment = new MypubFragment3();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mypub2, container, false);
        unbinder = ButterKnife.bind(this, view);
        srf.setOnLoadMoreListener(this);
        srf.setOnRefreshListener(this);
        srf.setEnableAutoLoadMore(false);
        adapter1=new JAdapter1(R.layout.job_item1,mDatas);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both adapters exist from the start, but only adapter1 is attached, because type starts
        // at 1.
        mAdapter=new MAdapter(R.layout.mypub_item3,mDatas);
        rv.setAdapter(adapter1);

        // Applies only while mAdapter is attached, that is after tv_send2 has been chosen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent   mIntent=new Intent(getActivity(), JobDelActivity.class);
                mIntent.putExtra("jId",mDatas.get(position).getId());
                mIntent.putExtra("index",0);
                startActivity(mIntent);
            }
        });

        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent   mIntent=new Intent(getActivity(), JobDelActivity1.class);
                mIntent.putExtra("jId",mDatas.get(position).getId());
                mIntent.putExtra("index",1);
                startActivity(mIntent);
            }
        });
        // First load runs with page 0 and type 1 into adapter1.
        getUserRelease();
        return view;
    }

    @OnClick({R.id.tv_send1,R.id.tv_send2})
    public void onViewClicked(View view){
           switch (view.getId()){
               case R.id.tv_send1:
                   // Type 1 gets a fresh JAdapter1 over the cleared list and a new layout manager.
                   // The fresh adapter has no listener, so the click handler must be set again
                   // here.
                   tv_send2.setBackgroundResource(R.drawable.gray_back8);
                   tv_send1.setBackgroundResource(R.drawable.gray_back1);
                   type=1;
                   page=0;
                   mDatas.clear();
                   adapter1=new JAdapter1(R.layout.job_item1,mDatas);
                   rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                   rv.setAdapter(adapter1);
                   adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                       @Override
                       public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                           Intent   mIntent=new Intent(getActivity(), JobDelActivity1.class);
                           mIntent.putExtra("jId",mDatas.get(position).getId());
                           mIntent.putExtra("index",1);
                           startActivity(mIntent);
                       }
                   });
                   getUserRelease();
                   break;
               case R.id.tv_send2:
                   // Type 0 gets a fresh MAdapter in the same way. Its listener is set again
                   // because the new instance starts without one.
                   type=0;
                   page=0;
                   tv_send1.setBackgroundResource(R.drawable.gray_back8);
                   tv_send2.setBackgroundResource(R.drawable.gray_back1);
                   mDatas.clear();
                   mAdapter=new MAdapter(R.layout.mypub_item3,mDatas);
                   rv.setLayoutManager(new LinearLayoutManager(getActivity()));
                   rv.setAdapter(mAdapter);

                   mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                       @Override
                       public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                           Intent   mIntent=new Intent(getActivity(), JobDelActivity.class);
                           mIntent.putExtra("jId",mDatas.get(position).getId());
                           mIntent.putExtra("index",0);
                           startActivity(mIntent);
                       }
                   });
                   getUserRelease();
                   break;

           }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request; onFailure lowers it again if the request fails, so the same
        // page is retried on the next pull.
        page++;
        getUserRelease();

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both adapters observe mDatas, so both are told the list was emptied before the first
        // page is requested again.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        adapter1.notifyDataSetChanged();
        page=0;
        getUserRelease();
    }



    /**
     * Binds a type-0 row with the first image as avatar, plus the position, company, salary range
     * and location from getRecruitmentListVo. The text fields are set only when that object is
     * non-null.
     */
    class MAdapter extends BaseQuickAdapter<UserReleaseBean.DataBean, BaseViewHolder> {
        public MAdapter(int layoutResId, @Nullable List<UserReleaseBean.DataBean> data) {
            super(layoutResId, data);

        }
         @Override
        protected void convert(BaseViewHolder helper, UserReleaseBean.DataBean item) {
        // Only the first of the comma-separated addresses in getUrl is shown: "a.jpg,b.jpg"
        // displays "a.jpg".
        List<String> images= Arrays.asList(item.getUrl().split(","));
        ImgLoader.displayAvatar(mContext,images.get(0),(ImageView) helper.getView(R.id.iv_Head));
        if(item.getRecruitmentListVo()!=null){
            //方向
            helper.setText(R.id.content,item.getRecruitmentListVo().getPosition());
            //公司
            helper.setText(R.id.date,item.getRecruitmentListVo().getCompany());
            //薪资
            helper.setText(R.id.salarys,item.getRecruitmentListVo().getStart()+"--"+item.getRecruitmentListVo().getEnd()+"K");
            // Salary renders as start--endK, so start 8 and end 12 give "8--12K". Province, city
            // and area are joined with single spaces.
            helper.setText(R.id.province,item.getRecruitmentListVo().getProvince()+" "+item.getRecruitmentListVo().getCity()+" "+item.getRecruitmentListVo().getArea());

        }

        }

    }

    /**
     * Binds a type-1 row: first image as avatar, modified time into R.id.province and description
     * into R.id.date.
     */
    class JAdapter1 extends BaseQuickAdapter<UserReleaseBean.DataBean, BaseViewHolder> {
        public JAdapter1(int layoutResId, @Nullable List<UserReleaseBean.DataBean> data) {
            super(layoutResId, data);

        }
        @Override
        protected void convert(BaseViewHolder helper, UserReleaseBean.DataBean item) {
            List<String> images= Arrays.asList(item.getUrl().split(","));
            ImgLoader.displayAvatar(mContext,images.get(0),(ImageView) helper.getView(R.id.iv_Head));
            helper.setText(R.id.province,item.getModifiedTime());
            helper.setText(R.id.date,item.getDescribes());
        }

    }
        /**
         * Requests one page for the current type filter and appends it to mDatas. Callers clear
         * the list and reset page before asking for the first page.
         */
        public void getUserRelease() {
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        params.addFormDataPart("page", page);
        params.addFormDataPart("size", size);
        // Differs from the other list screen only in this category value and in the response bean
        // it parses.
        params.addFormDataPart("categoryId", 5);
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
                    UserReleaseBean mBean = new Gson().fromJson(results, UserReleaseBean.class);
                    if (mBean.getCode()== 200) {
                        // An empty page shows the placeholder only when nothing is loaded at all.
                        // An empty later page keeps the rows already shown.
                        if (mBean.getData().size() > 0) {
                            mDatas.addAll(mBean.getData());
                            nocontent.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        } else {
                            if (mDatas.size() == 0) {
                                nocontent.setVisibility(View.VISIBLE);
                                rv.setVisibility(View.GONE);
                            }
                        }
                        // Both adapters are notified because both hold mDatas, though only the
                        // attached one is on screen.
                        mAdapter.notifyDataSetChanged();
                        adapter1.notifyDataSetChanged();
                    } else {
                        ToastUtils.showLong(mBean.getMsg());
                    }
                } catch (Exception e) {
                    // A parse failure or missing data is logged and kept inside the callback.
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // Lowers page again after a failed load-more, stopping at 0.
                if (page > 0) page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // srf is null once the views are no longer bound, and then the animations are left
                // alone.
                if(srf==null){
                    return;
                }
                // Both are ended because this callback serves refresh and load-more alike.
                srf.finishRefresh();
                srf.finishLoadMore();

            }
        });


    }

}
