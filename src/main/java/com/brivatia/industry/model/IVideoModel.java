/*
 * Video contract: a searchable, sortable paged list, types, comments, detail and categories, plus
 * actions keyed by a VideoId such as counting a watch, collecting and buying, and commenting with
 * a VCommentBean.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CategoryBean;
import com.brivatia.industry.bean.VCommentBean;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.bean.VideoCBean;
import com.brivatia.industry.bean.VideoDelBean;
import com.brivatia.industry.bean.VideoId;
import com.brivatia.industry.bean.VideoTypeBean;

/**
 * getVideoList passes sort and isCollect as Strings and pages with size rather than pageSize.
 */
public interface IVideoModel {
    /**
     * title is the search text; type narrows the list.
     */
    void getVideoList(OnBaseCallback<VideoBean> onBaseCallback, String title, int type, String sort, String isCollect, int page, int size);

    void getVideoType(OnBaseCallback<VideoTypeBean> onBaseCallback, int type);

    /**
     * Comments are chosen by type and id, then paged with page and pageSize.
     */
    void getVideoComment(OnBaseCallback<VideoCBean> onBaseCallback, int type, int id, int page, int pageSize);

    /**
     * Sends a VideoId, the same request type that collectVideo and buyVideo take.
     */
    void addWatch(OnBaseCallback<DataResponse> onBaseCallback, VideoId videoId);

    void getVideoDel(OnBaseCallback<VideoDelBean> onBaseCallback, int id);

    void getCategory(OnBaseCallback<CategoryBean> onBaseCallback, int id);

    //收藏
    void collectVideo(OnBaseCallback<DataResponse> onBaseCallback, VideoId myCollect);
    //购买
    void buyVideo(OnBaseCallback<DataResponse> onBaseCallback, VideoId videoId);
    //评论课程、活动
    void commentVideo(OnBaseCallback<DataResponse> onBaseCallback, VCommentBean comment);
}
