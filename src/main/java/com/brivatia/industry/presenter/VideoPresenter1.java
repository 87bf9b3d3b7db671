/*
 * Passes video requests from a view to a VideoModel and sends each asynchronous result back to
 * that view. The constructor keeps the given view and creates its own VideoModel, so each
 * presenter owns one model. Every public method hands the model an anonymous OnBaseCallback whose
 * success and failure branches call the matching view methods. Nothing is cached or returned here;
 * the view learns of each outcome only through those callbacks.
 */
package com.brivatia.industry.presenter;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.VCommentBean;
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.model.IVideoModel;
import com.brivatia.industry.model.implement.VideoModel;
import com.brivatia.industry.view.IVideoView;

public class VideoPresenter1 {
    private IVideoModel mVideoModel;
    private IVideoView mVideoView;

    public VideoPresenter1(IVideoView mVideoView) {
        this.mVideoView = mVideoView;
        mVideoModel = new VideoModel();
    }

    public void getVideoComment(int categoryId, int id, int page, int pageSize) {
        // The model takes the callback first, then categoryId, id, page and pageSize in the same
        // order this method receives them.
        mVideoModel.getVideoComment(new OnBaseCallback<VideoCBean>() {
            @Override
            public void onSuccess(VideoCBean o) {
                mVideoView.getComSuccess(o);
            }

            @Override
            public void onFailed(String msg) {
                mVideoView.getComFailed(msg);

            }
        }, categoryId, id, page, pageSize);

    }

    public void buyVideo(VideoId vId) {
        mVideoModel.buyVideo(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse o) {
                mVideoView.buySuccess(o);

            }

            @Override
            public void onFailed(String msg) {
                mVideoView.buyFailed(msg);

            }
        }, vId);
    }

    public void commentVideo(VCommentBean commentBean) {
        // The outcome is reported through buySuccess and buyFailed, the same view callbacks that
        // buyVideo uses.
        mVideoModel.commentVideo(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse response) {
                mVideoView.buySuccess(response);
            }

            @Override
            public void onFailed(String msg) {
                mVideoView.buyFailed(msg);

            }
        }, commentBean);
    }
}
