package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.AdvisDelBean;
import com.brivatia.industry.bean.ConsultationBean;
import com.brivatia.industry.bean.addConsultationBean;
import com.brivatia.industry.model.IAdvisModel;
import com.brivatia.industry.model.implement.AdvisoryModel;
import com.brivatia.industry.view.IAdvisoryView;

/**
 * Presenter for advisory lists, detail and consultation requests, relaying model results to an
 * IAdvisoryView.
 */
public class AdvisoryPresenter {

    private IAdvisoryView mAdvisoryView;
    private IAdvisModel mAdvisModel;
    private Context mContext;

    public AdvisoryPresenter(IAdvisoryView advisoryView, Context context) {
        mAdvisoryView = advisoryView;
        mContext = context;
        mAdvisModel = new AdvisoryModel();
    }

    /**
     * The keyword sits between category and page here, matching the model signature; all three
     * success types reach the view through OnASuccess.
     */
    public void getAdvisory(int category, String keyword, int page, int size) {
        mAdvisModel.getAdvisory(new OnBaseCallback<AdvisBean>() {
            @Override
            public void onSuccess(AdvisBean advisBean) {
                mAdvisoryView.OnASuccess(advisBean);
            }

            @Override
            public void onFailed(String error) {
                mAdvisoryView.OnAFailed(error);
            }
        }, category, keyword, page, size);
    }

    public void getAdvisDel(int id) {
        mAdvisModel.getAdvisDel(new OnBaseCallback<AdvisDelBean>() {
            @Override
            public void onSuccess(AdvisDelBean advisDelBean) {
                mAdvisoryView.OnASuccess(advisDelBean);
            }

            @Override
            public void onFailed(String error) {
                mAdvisoryView.OnAFailed(error);
            }
        }, id);
    }

    /**
     * The model takes a ConsultationBean, so the two values are packed here; note the bean's
     * constructor takes the comment before the id, the reverse of this method.
     */
    public void addConsultation(int id, String comment) {
        ConsultationBean bean = new ConsultationBean(comment, id);
        mAdvisModel.addConsultation(new OnBaseCallback<addConsultationBean>() {
            @Override
            public void onSuccess(addConsultationBean addConsultationBean) {
                mAdvisoryView.OnASuccess(addConsultationBean);
            }

            @Override
            public void onFailed(String error) {
                mAdvisoryView.OnAFailed(error);
            }
        }, bean);
    }
}
