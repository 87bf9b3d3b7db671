/*
 * Personal-center contract: read the profile as a PInfoBean and update it with a PInfoBean1, plus
 * paged lists of system messages, courses, activities, publications and questions, and points
 * details. Every result arrives through an OnBaseCallback.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.CourseBean;
import com.brivatia.industry.bean.MyActiveBean;
import com.brivatia.industry.bean.MyActiveDelBean;
import com.brivatia.industry.bean.MyPubBean;
import com.brivatia.industry.bean.PInfoBean;
import com.brivatia.industry.bean.PInfoBean1;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PointDelBean;
import com.brivatia.industry.bean.SysMsgBean;

/**
 * getMyPoints takes no paging and yields a PointBean whose data is a String, while getMyPointDel
 * takes page and pageSize and yields a PointDelBean.
 */
public interface IPInfoModel {
    void getPInfo(OnBaseCallback<PInfoBean> onBaseCallback);

    /**
     * The update sends a PInfoBean1, a different type from the PInfoBean that getPInfo reads.
     */
    void updatePInfo(OnBaseCallback<DataResponse> onBaseCallback, PInfoBean1 pInfoBean);

    /**
     * page and pageSize select which page of system messages is returned.
     */
    void getSysMsg(OnBaseCallback<SysMsgBean> onBaseCallback, int page, int pageSize);

    /**
     * page and pageSize choose which page of courses is listed.
     */
    void getMyCourse(OnBaseCallback<CourseBean> onBaseCallback, int page, int pageSize);

    /**
     * Paged the same way as getMyCourse, returning a MyActiveBean.
     */
    void getMyActives(OnBaseCallback<MyActiveBean> onBaseCallback, int page, int pageSize);

    //我的发布
    void getMyPub(OnBaseCallback<MyPubBean> onBaseCallback, int page, int pageSize);

    //我的积分明细
    void getMyPoints(OnBaseCallback<PointBean> onBaseCallback);

    //我的积分明细删除
    void getMyPointDel(OnBaseCallback<PointDelBean> onBaseCallback, int page, int pageSize);

    //我的活动删除
    void getMyActiveDel(OnBaseCallback<MyActiveDelBean> onBaseCallback, int id);

    //我的问答
    void getMyQuestion(OnBaseCallback<AdvisBean> onBaseCallback, int page, int pageSize);
}
