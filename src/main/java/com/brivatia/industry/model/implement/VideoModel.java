/*
 * Turns the video-related ApiRequest calls into OnBaseCallback results. Each public method passes
 * its arguments, unchanged and in the same order, to the matching ApiRequest method, together with
 * an anonymous RxJava Observer. That observer ignores onSubscribe and onComplete and sends an
 * onNext body with code 200 to onSuccess. A body with any other code goes to onFailed with the
 * body's msg, and onError goes to onFailed with the exception message. buyVideo is the only method
 * that also counts code 301 as success. The class keeps no state between calls, so its methods can
 * be called in any order and at the same time.
 */
package com.brivatia.industry.model.implement;

import com.brivatia.industry.api.ApiRequest;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CategoryBean;
import com.brivatia.industry.bean.VCommentBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.bean.VideoDelBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.bean.VideoTypeBean;
import com.brivatia.industry.model.IVideoModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class VideoModel implements IVideoModel {
    @Override
    public void getVideoType(OnBaseCallback<VideoTypeBean> onBaseCallback, int type) {
        ApiRequest.getVideoType(new Observer<VideoTypeBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoTypeBean videoTypeBean) {
                // Only the envelope code is checked; the rest of the bean is not checked before
                // onSuccess, so a 200 response with empty data still counts as success.
                if(videoTypeBean.code==200){
                    onBaseCallback.onSuccess(videoTypeBean);
                }else{
                    onBaseCallback.onFailed(videoTypeBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError and onNext are alternative endings for one request, so each call reaches
                // the callback once through one of these two paths.
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },type);
    }

    @Override
    public void getCategory(OnBaseCallback<CategoryBean> onBaseCallback, int id) {
        // The id is passed through without checks; whether zero or a negative id is accepted is
        // left to the server.
        ApiRequest.getCategory(new Observer<CategoryBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CategoryBean categoryBean) {
                if(categoryBean.code==200){
                    onBaseCallback.onSuccess(categoryBean);
                }else{
                    onBaseCallback.onFailed(categoryBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },id);
    }

    @Override
    public void getVideoList(OnBaseCallback<VideoBean> onBaseCallback, String title, int type, String sort, String isCollect, int page, int size) {
        ApiRequest.getVideoList(new Observer<VideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoBean videoBean) {
                if(videoBean.code==200){
                    onBaseCallback.onSuccess(videoBean);
                }else{
                    onBaseCallback.onFailed(videoBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },title,type,sort,isCollect,page,size);
    }

    @Override
    public void getVideoDel(OnBaseCallback<VideoDelBean> onBaseCallback, int id) {
        // This follows the same 200-or-msg rule; a detail lookup for an id the server rejects
        // comes back through onFailed.
        ApiRequest.getVideoDel(new Observer<VideoDelBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoDelBean videoDelBean) {
                if(videoDelBean.code==200){
                    onBaseCallback.onSuccess(videoDelBean);
                }else{
                    onBaseCallback.onFailed(videoDelBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },id);
    }

    @Override
    public void collectVideo(OnBaseCallback<DataResponse> onBaseCallback, VideoId id) {
        // The request body is the VideoId object itself, and the answer is the generic
        // DataResponse, which has only code and msg to report.
        ApiRequest.collectVideo(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse videoCollectBean) {
                if(videoCollectBean.code==200){
                    onBaseCallback.onSuccess(videoCollectBean);
                }else{
                    onBaseCallback.onFailed(videoCollectBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },id);
    }

    @Override
    public void addWatch(OnBaseCallback<DataResponse> onBaseCallback, VideoId id) {
        // This takes the same VideoId body and uses the same 200-or-msg rule as collectVideo; only
        // the ApiRequest endpoint differs.
        ApiRequest.addWatch(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse videoCollectBean) {
                if(videoCollectBean.code==200){
                    onBaseCallback.onSuccess(videoCollectBean);
                }else{
                    onBaseCallback.onFailed(videoCollectBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },id);
    }

    @Override
    public void getVideoComment(OnBaseCallback<VideoCBean> onBaseCallback, int type, int id, int page, int size) {
        // Comments are fetched by type and id, with page and size passed unchanged for paging.
        ApiRequest.getVideoComment(new Observer<VideoCBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VideoCBean videoCBean) {
                if(videoCBean.code==200){
                    onBaseCallback.onSuccess(videoCBean);
                }else{
                    onBaseCallback.onFailed(videoCBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },type,id,page,size);
    }

    @Override
    public void buyVideo(OnBaseCallback<DataResponse> onBaseCallback, VideoId id) {
        ApiRequest.buyVideo(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse videoCollectBean) {
                // Code 301 is also sent to onSuccess, so callers that need to tell the two apart
                // must read the DataResponse code themselves. For example, code 301 leads to
                // onSuccess, while code 500 leads to onFailed(msg).
                if(videoCollectBean.code==200||videoCollectBean.code==301){
                    onBaseCallback.onSuccess(videoCollectBean);
                }else{
                    onBaseCallback.onFailed(videoCollectBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },id);
    }

    @Override
    public void commentVideo(OnBaseCallback<DataResponse> onBaseCallback, VCommentBean comment) {
        // The whole VCommentBean is sent as the request body, and only code 200 counts as posted.
        ApiRequest.commentVideo(new Observer<DataResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(DataResponse videoCollectBean) {
                if(videoCollectBean.code==200){
                    onBaseCallback.onSuccess(videoCollectBean);
                }else{
                    onBaseCallback.onFailed(videoCollectBean.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                onBaseCallback.onFailed(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        },comment);
    }
}
