/*
 * Sends one approval for a comment, identified by a CidBean, through a KnowledgeModel and reports
 * the DataResponse or the error string to an IKnowledgeApvView.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CidBean;
import com.brivatia.industry.model.IKnowledgeModel;
import com.brivatia.industry.model.implement.KnowledgeModel;
import com.brivatia.industry.view.IKnowledgeApvView;

public class KnowledgeApprovePresenter {

    private IKnowledgeApvView mApvView;
    private IKnowledgeModel mKnowledgeModel;
    private Context mContext;

    public KnowledgeApprovePresenter(IKnowledgeApvView apvView, Context context) {
        mApvView = apvView;
        mContext = context;
        mKnowledgeModel = new KnowledgeModel();
    }

    /**
     * The bean is not checked here; it is forwarded as given, and the view learns the outcome only
     * through OnApproveSuccess or OnApproveFailed.
     */
    public void approveComment(CidBean cidBean){
        mKnowledgeModel.approveComment(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse baseBean) {
                mApvView.OnApproveSuccess(baseBean);
            }

            @Override
            public void onFailed(String error) {
                mApvView.OnApproveFailed(error);
            }
        },cidBean);
    }
}
