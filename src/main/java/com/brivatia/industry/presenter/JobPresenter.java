/*
 * Requests the model's jobrecruitment and supply lists, plus the detail of a single entry of
 * either kind, from a JobModel and reports them to an ActivityView, the same view type
 * ActivityPresenter uses. Each method passes an anonymous callback first and then its values in
 * the order received.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.bean.JobDelBean;
import com.brivatia.industry.model.IJobModel;
import com.brivatia.industry.model.implement.JobModel;
import com.brivatia.industry.view.ActivityView;

public class JobPresenter {

    private ActivityView mActivityView;
    private IJobModel mJobModel;
    private Context mContext;

    public JobPresenter(ActivityView activityView, Context context) {
        mActivityView = activityView;
        this.mContext = context;
        mJobModel = new JobModel();

    }

    public void jobrecruitment(int category, int type, String content, int page, int size) {
        mJobModel.jobrecruitment(new OnBaseCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean jobBean) {
                // Recruitment and supply lists both deliver a JobBean to OnActSuccess, so the bean
                // type alone does not tell them apart; the same holds for the two JobDelBean
                // detail calls.
                mActivityView.OnActSuccess(jobBean);
            }

            @Override
            public void onFailed(String error) {
                // Every failure, list or detail, goes to OnActFailed with the model's error
                // string.
                mActivityView.OnActFailed(error);
            }
        }, category, type, content, page, size);
    }

    public void jobDetail(int id) {
        mJobModel.jobDetail(new OnBaseCallback<JobDelBean>() {
            @Override
            public void onSuccess(JobDelBean bean) {
                mActivityView.OnActSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        }, id);
    }

    /**
     * Takes the same parameters as jobrecruitment: category, type, content text, page and size.
     */
    public void getSupply(int category, int type, String content, int page, int size) {
        mJobModel.getSupply(new OnBaseCallback<JobBean>() {
            @Override
            public void onSuccess(JobBean bean) {
                mActivityView.OnActSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        }, category, type, content, page, size);
    }

    public void getSupplyDel(int id) {
        mJobModel.getSupplyDel(new OnBaseCallback<JobDelBean>() {
            @Override
            public void onSuccess(JobDelBean bean) {
                mActivityView.OnActSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        }, id);
    }


}
