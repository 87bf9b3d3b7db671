/*
 * Sends course comments to a CommentModel and reads a comment back, passing both outcomes to an
 * IPInfoView. Unlike the presenters that take a Context, it needs only the view, and it creates
 * its model in the constructor.
 */
package com.brivatia.industry.presenter;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CommentCourse;
import com.brivatia.industry.bean.CommentCourse1;
import com.brivatia.industry.model.ICommentModel;
import com.brivatia.industry.model.implement.CommentModel;
import com.brivatia.industry.view.IPInfoView;

public class CommentPresenter {

    private IPInfoView mIPInfoView;
    private ICommentModel mICommentModel;

    public CommentPresenter(IPInfoView PInfoView) {
        mIPInfoView = PInfoView;
        mICommentModel = new CommentModel();
    }


    public void CommentMyCourse(CommentCourse commentCourse) {
        // Submitting a CommentCourse yields a DataResponse, while CheckMyComment yields a
        // CommentCourse1; both land in OnSuccess, so the view receives either type through that
        // one method.
        mICommentModel.CommentMyCourse(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse baseBean) {
                mIPInfoView.OnSuccess(baseBean);
            }

            @Override
            public void onFailed(String error) {
                mIPInfoView.OnFailed(error);
            }
        }, commentCourse);
    }

    public void CheckMyComment(int id) {
        mICommentModel.CheckMyComment(new OnBaseCallback<CommentCourse1>() {
            @Override
            public void onSuccess(CommentCourse1 commentCourse) {
                mIPInfoView.OnSuccess(commentCourse);
            }

            @Override
            public void onFailed(String error) {
                mIPInfoView.OnFailed(error);
            }
        }, id);
    }
}
