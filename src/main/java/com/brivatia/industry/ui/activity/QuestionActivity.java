/*
 * Shows a paged list of advisory entries of category 4, ten per page, with pull-to-refresh,
 * pull-up loading and a search that runs on VideoSearchActivity. Each request goes through
 * mPresenter. Answers arrive in OnASuccess, which appends rows to mDatas, or in OnAFailed, which
 * rolls back the page counter. Refresh and a new search both clear the list and restart at page 0,
 * while load-more keeps sdata so later pages follow the same search. Tapping a row opens
 * QuestionDelActivity with that row's id, and the round button opens PubQuestionActivity.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.presenter.AdvisoryPresenter;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.IAdvisoryView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity implements IAdvisoryView, OnRefreshListener, OnLoadMoreListener {
    AdvisoryPresenter mPresenter;
    /**
     * Zero-based page index sent with each request; page 0 is the first page.
     */
    int page=0;
    int size=10;
    /**
     * Current search text; null or empty means the list is unfiltered.
     */
    String sdata;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    VAdapter1 mVAdapter1;
    /**
     * Backing list shared with mVAdapter1; each change to it is followed by notifyDataSetChanged.
     */
    List<AdvisBean.DataBean> mDatas=new ArrayList<>();
    @BindView(R.id.nocontent)
    ImageView nocontent;
    @BindView(R.id.createQues)
    RoundedImageView createQues;
    Intent mIntent;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initVariables() {
        mPresenter=new AdvisoryPresenter(this,this);
        // Requests the first unfiltered page, page 0 with size 10.
        mPresenter.getAdvisory(4,null,page,size);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSearchHint("请输入检索内容");
        setSearchOnClickLinstener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sdata is cleared before the search screen opens and is set again only when that
                // screen returns code 200 with data.
                sdata=null;
                mIntent=new Intent(QuestionActivity.this,VideoSearchActivity.class);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(mIntent,100);
            }
        });
        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        // With auto load-more off, the next page is requested only by the user's pull-up gesture.
        srf.setEnableAutoLoadMore(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        mVAdapter1=new VAdapter1(R.layout.question_item1,mDatas);
        mVAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(QuestionActivity.this,QuestionDelActivity.class);
                // position indexes mDatas directly, which matches because the adapter was built on
                // the same list.
                intent.putExtra("Id",mDatas.get(position).getId());
                startActivity(intent);
            }
        });
        rv.setAdapter(mVAdapter1);
        /*
            创建问题
         */
        createQues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(QuestionActivity.this,PubQuestionActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
    class VAdapter1 extends BaseQuickAdapter<AdvisBean.DataBean, BaseViewHolder>{
        public VAdapter1(int layoutResId, @Nullable List<AdvisBean.DataBean> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one row; each branch sets the visibility of both media layouts, so a recycled row
         * does not keep the layout of the row shown before.
         */
        @Override
        protected void convert(BaseViewHolder helper, AdvisBean.DataBean item) {
            ImgLoader.displayAvatar(QuestionActivity.this,item.getNameUrl(),helper.getView(R.id.head));
            if(!StringUtils.isEmpty(item.getUrl())){
                helper.getView(R.id.imageLayout).setVisibility(View.VISIBLE);
                helper.getView(R.id.video_layout).setVisibility(View.GONE);
                // split drops trailing empty strings: "a,b," gives two entries and "," gives none,
                // which is how case 0 below can occur.
                String[]imgUrls=item.getUrl().split(",");
                // Only the first three entries are loaded; any further ones are ignored.
                for(int i=0;i<imgUrls.length;i++){
                    if(i==0){
                        if(!StringUtils.isEmpty(imgUrls[i])){
                            ImgLoader.displayError(QuestionActivity.this,imgUrls[i],helper.getView(R.id.img1));
                            helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        }
                    }
                    if(i==1){
                        if(!StringUtils.isEmpty(imgUrls[i])) {
                            helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                            ImgLoader.displayError(QuestionActivity.this, imgUrls[i], helper.getView(R.id.img2));
                        }
                    }
                    if(i==2){
                        if(!StringUtils.isEmpty(imgUrls[i])) {
                            helper.getView(R.id.img3).setVisibility(View.VISIBLE);
                            ImgLoader.displayError(QuestionActivity.this, imgUrls[i], helper.getView(R.id.img3));
                        }
                    }
                }
                // Visibility follows the entry count: "a,b" makes img1 and img2 visible and img3
                // invisible; a count above three matches no case and leaves the settings made by
                // the loop.
                switch(imgUrls.length){
                    case 0:
                        helper.getView(R.id.img1).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
                        break;
                    case 3:
                        helper.getView(R.id.img1).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img2).setVisibility(View.VISIBLE);
                        helper.getView(R.id.img3).setVisibility(View.VISIBLE);
                        break;
                }
            }else if(!StringUtils.isEmpty(item.getVideo())){
                helper.getView(R.id.imageLayout).setVisibility(View.GONE);
                helper.getView(R.id.video_layout).setVisibility(View.VISIBLE);
                // The video URL is passed to the same image loader used for pictures and shown in
                // the video view.
                ImgLoader.displayError(QuestionActivity.this,item.getVideo(),helper.getView(R.id.video));
            }else{
                helper.getView(R.id.imageLayout).setVisibility(View.GONE);
                helper.getView(R.id.video_layout).setVisibility(View.GONE);
            }
            // Appending "" makes the count a String, so it is shown as text.
            helper.setText(R.id.count,item.getCount()+"");
            // Rows without points show no points label.
            if(!StringUtils.isEmpty(item.getPoints())){
                helper.setText(R.id.point,item.getPoints()+"积分");
            }else{
                helper.setText(R.id.point,"");
            }
            helper.setText(R.id.name,item.getName());
            helper.setText(R.id.date,item.getCreateTime());
            helper.setText(R.id.question,item.getDescribesDetail());
            helper.setText(R.id.title,item.getDescribe());
        }
    }
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen answers with result code 200 rather than RESULT_OK, and its text comes
        // in the "search" extra.
        if(requestCode==100&&resultCode==200&&data!=null){
            sdata=data.getStringExtra("search");
            setSearchText(sdata);
            // The list is emptied and the page reset so the search results start from page 0.
            mDatas.clear();
            mVAdapter1.notifyDataSetChanged();
            page=0;
            mPresenter.getAdvisory(4,sdata,page,size);
        }
    }

    @Override
    public void OnASuccess(DataResponse dataResponse) {
        // A null srf means the views were already unbound, so a late answer is dropped.
        if(srf==null)return;
        srf.finishRefresh();
        srf.finishLoadMore();
        AdvisBean advisBean= (AdvisBean) dataResponse;
        // The empty view shows only when nothing is listed and the answer is empty too; an empty
        // later page leaves the rows on screen.
        if(mDatas.size()==0&&advisBean.data.size()==0){
            nocontent.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            // containsAll on an empty answer is true, so an empty page adds nothing; an answer
            // whose rows all equal rows already listed is skipped as well.
            if(!mDatas.containsAll(advisBean.data)){
                nocontent.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                mDatas.addAll(advisBean.data);
            }
        }
        mVAdapter1.notifyDataSetChanged();
    }

    @Override
    public void OnAFailed(String err) {
        if(srf!=null){
            srf.finishRefresh();
            srf.finishLoadMore();
        }
        // Undoes the increment from onLoadMore so the same page is requested next time; page 0
        // stays 0.
        if(page>0)page--;
        ToastUtils.showShort(err);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh drops any search and reloads the first unfiltered page.
        setSearchText("");
        setSearchHint("请输入搜索内容");
        sdata=null;
        mDatas.clear();
        mVAdapter1.notifyDataSetChanged();
        page=0;
        mPresenter.getAdvisory(4,null,page,size);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number goes up before the request and is rolled back if it fails.
        page++;
        // TextUtils.isEmpty treats null and "" alike, so an empty search text loads an unfiltered
        // page.
        if(!TextUtils.isEmpty(sdata)){
            mPresenter.getAdvisory(4,sdata,page,size);
        }else{
            mPresenter.getAdvisory(4,null,page,size);
        }
    }

}
