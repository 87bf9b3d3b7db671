/*
 * Job and supply contract: two list calls sharing category, type, keyword and paging arguments,
 * and two detail calls keyed by id.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.JobBean;
import com.brivatia.industry.bean.JobDelBean;

public interface IJobModel {
    /**
     * Pages with page and size rather than pageSize.
     */
    void getSupply(OnBaseCallback<JobBean> onBaseCallback, int category, int type, String keyword, int page, int size);

    //工会招聘信息
    void jobrecruitment(OnBaseCallback<JobBean> onBaseCallback, int category, int type, String keyword, int page, int size);

    //供需详情页面
    void jobDetail(OnBaseCallback<JobDelBean> onBaseCallback, int id);

    /**
     * Yields the same JobDelBean type as jobDetail.
     */
    void getSupplyDel(OnBaseCallback<JobDelBean> onBaseCallback, int id);
}
