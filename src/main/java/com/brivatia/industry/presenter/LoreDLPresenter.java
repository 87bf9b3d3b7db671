/*
 * Connects a lore listing and download screen to its model. Each method passes the model an
 * anonymous callback that forwards results to ILoreDLView. The list and detail replies share
 * OngetLoreS/OngetLoreF, and both download requests share OnLoadS/OnLoadF, so the view tells
 * replies apart by the object it receives. The model is created in the constructor and kept for
 * the presenter's lifetime.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.bean.LoreDelBean;
import com.brivatia.industry.model.ILoreDLModel;
import com.brivatia.industry.model.implement.LoreDLModel;
import com.brivatia.industry.view.ILoreDLView;

public class LoreDLPresenter {

    private ILoreDLView mLoreDLView;
    private ILoreDLModel mLoreDLModel;
    private Context mContext;

    public LoreDLPresenter(ILoreDLView loreDLView, Context context) {
        this.mLoreDLView = loreDLView;
        this.mContext = context;
        mLoreDLModel = new LoreDLModel();
    }

    public void getLores(int sort, String keyword, int page, int pageSize) {
        mLoreDLModel.getLores(new OnBaseCallback<LoreDLBean>() {
            @Override
            public void onSuccess(LoreDLBean loreBean) {
                mLoreDLView.OngetLoreS(loreBean);
            }

            @Override
            public void onFailed(String msg) {
                mLoreDLView.OngetLoreF(msg);
            }
        }, sort, keyword, page, pageSize);
    }

    /**
     * Takes a single numeric id and, on success, uses OngetLoreS, the same entry point as the
     * paged list, passing a LoreDelBean instead of a LoreDLBean.
     */
    public void getLoreDel(int id){
        mLoreDLModel.getLoreDel(new OnBaseCallback<LoreDelBean>() {
            @Override
            public void onSuccess(LoreDelBean loreDelBean) {
                mLoreDLView.OngetLoreS(loreDelBean);
            }

            @Override
            public void onFailed(String msg) {
                mLoreDLView.OngetLoreF(msg);
            }
        }, id);
    }

    public void addCheckNum(IdBean bean) {
        mLoreDLModel.addCheckNum(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse response) {

            }

            @Override
            public void onFailed(String msg) {

            }
        }, bean);
    }

    /**
     * loreDownload and loredownFile take the same DownloadBean and report through the same view
     * methods; only the model call differs, so a view receiving OnLoadS cannot tell from that call
     * alone which request finished.
     */
    public void loreDownload(DownloadBean bean) {
        mLoreDLModel.loreDownload(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse response) {
                mLoreDLView.OnLoadS(response);
            }

            @Override
            public void onFailed(String msg) {
                mLoreDLView.OnLoadF(msg);
            }
        }, bean);
    }

    public void loredownFile(DownloadBean bean){
        mLoreDLModel.loredownFile(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse response) {
                mLoreDLView.OnLoadS(response);
            }

            @Override
            public void onFailed(String msg) {
                mLoreDLView.OnLoadF(msg);
            }
        },bean);
    }
}
