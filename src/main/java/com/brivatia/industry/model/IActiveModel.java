package com.brivatia.industry.model;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.ActiveBean;
import com.brivatia.industry.bean.ActiveDelBean;
import com.brivatia.industry.bean.ApplyBean;
import com.brivatia.industry.bean.BannerBean;
import com.brivatia.industry.bean.CodeBean;
import com.brivatia.industry.bean.CommentBean;
import com.brivatia.industry.bean.HomePBean;
import com.brivatia.industry.bean.UnionBean;
import com.brivatia.industry.bean.WNameBean;

/**
 * Data access for activities, comments, guides and unions.
 */
public interface IActiveModel {
    /**
     * type is a string here, unlike the int types used elsewhere.
     */
    void getActivities(OnBaseCallback<ActiveBean> onBaseCallback, int sort, int page, String type);

    void getWinName(OnBaseCallback<WNameBean> onBaseCallback);

    void getComment(OnBaseCallback<CommentBean> onBaseCallback, int sort, int page, int pageSize, int id);

    void getGuide(OnBaseCallback<BannerBean> onBaseCallback);

    void getHomePic(OnBaseCallback<HomePBean> onBaseCallback);

    /**
     * On success the callback receives a CodeBean holding the issued admission code.
     */
    void applyActivity(OnBaseCallback<CodeBean> onBaseCallback, ApplyBean applyBean);

    void getActivityDel(OnBaseCallback<ActiveDelBean> onBaseCallback, int id);

    /**
     * Pages through unions with the given sort order.
     */
    void getUions(OnBaseCallback<UnionBean> onBaseCallback, int sort, int page);
}
