/*
 * Sends publish requests for questions, files, jobs and supply posts to IPubModel, along with
 * edits and deletions of the user's posts, a file-name check and a point lookup, and forwards each
 * outcome to a view. There are two constructors, and each sets only one view. The ActivityView
 * constructor serves every method except getNeedPoint, which reports to the IPointView set by the
 * other constructor. If a method is called on an instance whose view field is unset, that field is
 * null when the reply arrives.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CheckFileNameBean;
import com.brivatia.industry.bean.EditPubBean;
import com.brivatia.industry.bean.FileNameBean1;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PubFileBean;
import com.brivatia.industry.bean.PubJobBean;
import com.brivatia.industry.bean.PubQuestionBean;
import com.brivatia.industry.model.IPubModel;
import com.brivatia.industry.model.implement.PubModel;
import com.brivatia.industry.view.ActivityView;
import com.brivatia.industry.view.IPointView;

public class PubPresenter {

    private IPubModel mPubModel;
    private ActivityView mView;
    private IPointView mPointView;
    private Context mContext;

    /**
     * Also keeps the Context. mPointView stays null, so getNeedPoint must not be called on an
     * instance built this way.
     */
    public PubPresenter(ActivityView view, Context context) {
        this.mView = view;
        this.mContext = context;
        mPubModel = new PubModel();
    }

    /**
     * mView and mContext stay null, so getNeedPoint is the only method that can be used from an
     * instance built this way.
     */
    public PubPresenter(IPointView mPointView) {
        this.mPointView = mPointView;
        this.mPubModel = new PubModel();
    }

    public void pubQuestion(PubQuestionBean bean) {
        mPubModel.pubQuestion(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse Bean) {
                mView.OnActSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }

    public void pubFile(PubFileBean bean) {
        mPubModel.pubFile(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse Bean) {
                mView.OnActSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }

    public void pubJob(PubJobBean bean) {
        mPubModel.pubJob(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse Bean) {
                mView.OnActSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }

    /**
     * Takes the same PubJobBean type as pubJob; the model call that is made depends only on which
     * method is chosen, not on the bean.
     */
    public void pubSupply(PubJobBean bean) {
        mPubModel.pubSupply(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse Bean) {
                mView.OnActSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }


    /**
     * Deletion and editing report through the same OnActSuccess/OnActFailed pair as publishing, so
     * a view that issues several kinds of request receives all of them in one place.
     */
    public void DelMyPub(IdBean bean) {
        mPubModel.DelMyPub(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse Bean) {
                mView.OnActSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }

    public void EditMyPub(EditPubBean bean) {
        mPubModel.EditMyPub(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse Bean) {
                mView.OnActSuccess(Bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }

    /**
     * Failures go to OnPFailed rather than OnActFailed, which keeps point lookups separate from
     * publish results.
     */
    public void getNeedPoint(int id) {
        mPubModel.getNeedPoint(new OnBaseCallback<PointBean>() {
            @Override
            public void onSuccess(PointBean bean) {
                mPointView.OnPSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mPointView.OnPFailed(msg);
            }
        }, id);
    }

    /**
     * Reports to mView, so the presenter must come from the ActivityView constructor.
     */
    public void checkFileName(FileNameBean1 bean) {
        mPubModel.checkFileName(new OnBaseCallback<CheckFileNameBean>() {
            @Override
            public void onSuccess(CheckFileNameBean bean) {
             // A success has its own OnFileNameSuccess entry, while a failure shares OnActFailed
             // with the publish calls.
             mView.OnFileNameSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mView.OnActFailed(msg);
            }
        }, bean);
    }
}
