/*
 * Shows a two-level course category picker. A left list of categories drives a right list of
 * sub-categories, and tapping a sub-category requests its videos. The presenter asks for the
 * categories at start-up, and OnSuccess sends that answer to setData. setData fills the two lists
 * that loadData handed to the adapters, then refreshes both adapters. A video-list answer opens
 * VideoStudyFreeActivity with the videos in reverse order.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivatia.industry.R;
import com.brivatia.industry.adapter.VideoTypAdapter;
import com.brivatia.industry.adapter.VideoTypAdapterItem;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.bean.VideoTypeBean;
import com.brivatia.industry.presenter.VideoPresenter;
import com.brivatia.industry.view.IPInfoView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoTypeActivity extends BaseActivity  implements IPInfoView {
    @BindView(R.id.rc_VideoTyp)
    RecyclerView rc_VideoTyp;
    @BindView(R.id.rc_VideoTypitem)
    RecyclerView rc_VideoTypitem;
    VideoTypAdapter adapter;
    /**
     * Top-level categories. The same list instance is given to adapter, so it is changed in place
     * and then refreshed, never replaced.
     */
    List<VideoTypeBean.DataBean> data ;
    VideoTypAdapterItem adapterItem;
    /**
     * Sub-categories of the chosen category, shared by instance with adapterItem in the same way
     * as data.
     */
    List<VideoTypeBean.DataBean.VideoTypeVoListBean>videoTypeVoList;
    VideoPresenter mPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.pop_choice_area;
    }

    @Override
    protected void initVariables() {
        mPresenter=new VideoPresenter(this);
        // Asks for the categories with the argument 3. The answer comes back through OnSuccess.
        mPresenter.getVideoType(3);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("全部课程");
    }

    @Override
    protected void loadData() {
        // Both lists are created here, so setData and the click handlers rely on loadData having
        // run first.
        videoTypeVoList=new ArrayList<>();
        data=new ArrayList<>();
        rc_VideoTyp.setLayoutManager(new LinearLayoutManager(mContext));
        adapter=new VideoTypAdapter(R.layout.adapter_videotyp,data);
        rc_VideoTyp.setAdapter(adapter);
        adapterItem=new VideoTypAdapterItem(R.layout.item_videotypadapter,videoTypeVoList);
        rc_VideoTypitem.setLayoutManager(new LinearLayoutManager(mContext));
        rc_VideoTypitem.setAdapter(adapterItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter _adapter, View view, int position) {
                // Clears every flag before setting the tapped one, so exactly one category is
                // marked as selected.
                for(int i = 0; i<data.size(); i++){
                    data.get(i).setSelection(false);
                }
                data.get(position).setSelection(true);
                _adapter.setNewData(data);
                _adapter.notifyLoadMoreToLoading();
                // Refills the shared list in place and pre-selects its first entry, if there is
                // one. For example, tapping a category with 4 sub-categories shows those 4, with
                // the first marked.
                videoTypeVoList.clear();
                videoTypeVoList.addAll(data.get(position).getVideoTypeVoList());
                if(videoTypeVoList.size()>0){
                    videoTypeVoList.get(0).setSelection(true);
                }
                adapterItem.notifyDataSetChanged();

            }
        });
        adapterItem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for(int i = 0; i<videoTypeVoList.size(); i++){
                    videoTypeVoList.get(i).setSelection(false);
                }
                adapterItem.setNewData(videoTypeVoList);
                adapterItem.notifyLoadMoreToLoading();
                // Requests the videos of the tapped sub-category by its id, with 0 and 100 as the
                // last two arguments. The result returns as a VideoBean through OnSuccess.
                mPresenter.getVideoList("",videoTypeVoList.get(position).getId(),"","",0,100);

            }
        });
    }
    /**
     * Loads a category response. The first category is marked as selected, the first of its
     * sub-categories is marked too, and the right list is replaced with that sub-category list.
     * For example, 3 categories whose first has 2 sub-categories give category 0 and sub-category
     * 0 selected, with 2 rows on the right. An empty response clears the left list and changes
     * nothing else.
     */
    public void setData(VideoTypeBean bean){
        data.clear();
        data.addAll(bean.data);
        if(data.size()>0){
            for(int i = 0; i<data.size(); i++){
                data.get(i).setSelection(false);
            }
            data.get(0).setSelection(true);
           if( data.get(0).getVideoTypeVoList().size()>0){
               for(int i = 0; i<videoTypeVoList.size(); i++){
                   videoTypeVoList.get(i).setSelection(false);
               }
               data.get(0).getVideoTypeVoList().get(0).setSelection(true);
           }
            videoTypeVoList.clear();
            videoTypeVoList.addAll(bean.data.get(0).getVideoTypeVoList());
            adapter.notifyDataSetChanged();
            adapterItem.notifyDataSetChanged();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void OnSuccess(DataResponse response) {
        // a video list answers a sub-category tap, anything else the category request
        if(response instanceof VideoBean){
             // An empty video list only shows a short toast ("暂无课程") and opens nothing.
             List<VideoBean.DataBean> videoBean=((VideoBean) response).data;
            if (videoBean.isEmpty()) {
                ToastUtils.showShort("暂无课程");
                return;
            }
            // Reverses the list in place, so for videos A, B, C the next screen receives C, B, A
            // and the "Id" extra of C.
            Collections.reverse(videoBean);
            Intent intent=new Intent(mContext,VideoStudyFreeActivity.class);
            intent.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) videoBean);
            intent.putExtra("Id",videoBean.get(0).getId());
            startActivity(intent);
        }else {
            setData((VideoTypeBean)response);
        }
    }

    @Override
    public void OnFailed(String errorMessage) {

    }
}
