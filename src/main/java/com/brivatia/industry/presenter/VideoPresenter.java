/*
 * Loads video categories, lists and details for a view that implements IPInfoView, and sends
 * collect and watch requests for a video. Each method passes its arguments to IVideoModel together
 * with an anonymous callback. The read methods forward every reply to the shared
 * OnSuccess/OnFailed pair, so the view separates VideoTypeBean, CategoryBean, VideoBean and
 * VideoDelBean by type.
 */
package com.brivatia.industry.presenter;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CategoryBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.bean.VideoDelBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.bean.VideoTypeBean;
import com.brivatia.industry.model.IVideoModel;
import com.brivatia.industry.model.implement.VideoModel;
import com.brivatia.industry.view.IPInfoView;

public class VideoPresenter {

    private IVideoModel mVideoModel;
    private IPInfoView mInfoView;

    public VideoPresenter(IPInfoView infoView) {
        this.mInfoView = infoView;
        mVideoModel = new VideoModel();
    }

    /**
     * level is passed straight to the model. getCategory below takes a dicId instead, and both
     * replies reach the same OnSuccess.
     */
    public void getVideoType(int  level) {
        mVideoModel.getVideoType(new OnBaseCallback<VideoTypeBean>() {
            @Override
            public void onSuccess(VideoTypeBean bean) {
                mInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mInfoView.OnFailed(msg);
            }
        }, level);
    }

    public void getCategory(int dicId) {
        mVideoModel.getCategory(new OnBaseCallback<CategoryBean>() {
            @Override
            public void onSuccess(CategoryBean bean) {
                mInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mInfoView.OnFailed(msg);
            }
        },dicId);
    }

    /**
     * sort: "0" points low to high, "1" high to low; isCollect "1": most watched first.
     */
    public void getVideoList(String name, int videoType, String sort, String isCollect, int pageIndex, int pageSize) {
        // The arguments reach the model in declaration order, with sort and isCollect kept as
        // strings, so callers pass values such as "0" or "1" rather than ints.
        mVideoModel.getVideoList(new OnBaseCallback<VideoBean>() {
            @Override
            public void onSuccess(VideoBean bean) {
                mInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mInfoView.OnFailed(msg);
            }
        }, name, videoType, sort, isCollect, pageIndex, pageSize);
    }

    /**
     * Takes a plain int id, whereas collectVideo and addWatch wrap the video in a VideoId object.
     */
    public void getVideoDel(int id) {
        mVideoModel.getVideoDel(new OnBaseCallback<VideoDelBean>() {
            @Override
            public void onSuccess(VideoDelBean bean) {
                mInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mInfoView.OnFailed(msg);
            }
        },id);
    }

    public void collectVideo(VideoId id) {
        mVideoModel.collectVideo(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse bean) {

            }

            @Override
            public void onFailed(String msg) {

            }
        },id);
    }

    public void addWatch(VideoId id) {
        mVideoModel.addWatch(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse bean) {

            }

            @Override
            public void onFailed(String msg) {

            }
        }, id);
    }
}
