/*
 * Contract for activities: a paged activity list searchable by keyword, detail by id, applying
 * with an ApplyBean, plus winner names, comments, guide banners, home pictures and paged unions,
 * each result delivered through an OnBaseCallback.
 */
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

public interface IActiveModel {
    /**
     * keyword is the search text; null lists every activity.
     */
    void getActivities(OnBaseCallback<ActiveBean> onBaseCallback, int page, int pageSize, String keyword);

    /**
     * Delivers a WNameBean whose data is a list of strings.
     */
    void getWinName(OnBaseCallback<WNameBean> onBaseCallback);

    /**
     * Comments are selected by categoryId and item id, then paged.
     */
    void getComment(OnBaseCallback<CommentBean> onBaseCallback, int categoryId, int id, int page, int pageSize);

    void getGuide(OnBaseCallback<BannerBean> onBaseCallback);

    void getHomePic(OnBaseCallback<HomePBean> onBaseCallback);

    /**
     * The CodeBean reply wraps a DataBean carrying the admissionCode string.
     */
    void applyActivity(OnBaseCallback<CodeBean> onBaseCallback, ApplyBean applyBean);

    void getActivityDel(OnBaseCallback<ActiveDelBean> onBaseCallback, int id);

    /**
     * Pages through unions.
     */
    void getUions(OnBaseCallback<UnionBean> onBaseCallback, int page, int pageSize);
}
