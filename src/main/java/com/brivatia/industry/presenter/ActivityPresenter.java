/*
 * Forwards activity-related requests from a screen to an ActiveModel and hands each reply back to
 * one ActivityView. Every public method builds an anonymous OnBaseCallback typed to the expected
 * bean, passes it to the model first with the request values after it, and returns nothing; the
 * outcome arrives only through that callback. Every failure goes to OnActFailed with the model's
 * error string.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.bean.ApplyBean;
import com.brivatia.industry.bean.CodeBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.UnionBean;
import com.brivatia.industry.model.IActiveModel;
import com.brivatia.industry.model.implement.ActiveModel;
import com.brivatia.industry.view.ActivityView;

public class ActivityPresenter {
    /**
     * Receives every outcome of this presenter; it is set once in the constructor and never
     * replaced, so one presenter serves one view.
     */
    private ActivityView mActivityView;
    private IActiveModel mActiveModel;
    private Context mContext;

    public ActivityPresenter(ActivityView activityView, Context context) {
        mActivityView = activityView;
        this.mContext = context;
        // Each presenter builds its own ActiveModel, so two presenters never share a model
        // instance.
        mActiveModel = new ActiveModel();
    }

    public void getActivities(int page, int pageSize, String keyword) {
        mActiveModel.getActivities(new OnBaseCallback<ActiveBean>() {
            @Override
            public void onSuccess(ActiveBean activeBean) {
                // Activity lists, activity details, apply results and union pages all reach the
                // view through OnActSuccess; only their bean types differ.
                mActivityView.OnActSuccess(activeBean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        }, page, pageSize, keyword);
    }

    public void getActivityDel(int id) {
        mActiveModel.getActivityDel(new OnBaseCallback<ActiveDelBean>() {
            @Override
            public void onSuccess(ActiveDelBean activeDelBean) {
                mActivityView.OnActSuccess(activeDelBean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        }, id);
    }

    public void applyActivity(ApplyBean applyBean) {
        mActiveModel.applyActivity(new OnBaseCallback<CodeBean>() {
            @Override
            public void onSuccess(CodeBean codeBean) {
                mActivityView.OnActSuccess(codeBean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        }, applyBean);
    }

    public void getUnion(int page,int pageSize){
        // The model method is spelled getUions; page and pageSize are forwarded as given.
        mActiveModel.getUions(new OnBaseCallback<UnionBean>() {
            @Override
            public void onSuccess(UnionBean unionBean) {
                mActivityView.OnActSuccess(unionBean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        },page,pageSize);
    }

    public void getComment(int categoryId,int id,int page,int size){
        mActiveModel.getComment(new OnBaseCallback<CommentBean>() {
            @Override
            public void onSuccess(CommentBean commentBean) {
                // Comment pages are the one success sent to OnFileNameSuccess instead of
                // OnActSuccess, while their failures still go to OnActFailed.
                mActivityView.OnFileNameSuccess(commentBean);
            }

            @Override
            public void onFailed(String error) {
                mActivityView.OnActFailed(error);
            }
        },categoryId,id,page,size);
    }
}
