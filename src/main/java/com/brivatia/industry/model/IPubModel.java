/*
 * Publishing contract: query the points needed for a type, publish questions, jobs, supplies and
 * files, check a file name, and edit or delete one's own posts, each result delivered through an
 * OnBaseCallback.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.CheckFileNameBean;
import com.brivatia.industry.bean.EditPubBean;
import com.brivatia.industry.bean.FileNameBean1;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.PointBean;
import com.brivatia.industry.bean.PubFileBean;
import com.brivatia.industry.bean.PubJobBean;
import com.brivatia.industry.bean.PubQuestionBean;

public interface IPubModel {
    /**
     * The answer arrives as a PointBean whose data is a String, not a number.
     */
    void getNeedPoint(OnBaseCallback<PointBean> onBaseCallback, int type);

    void pubQuestion(OnBaseCallback<DataResponse> onBaseCallback, PubQuestionBean pubQuestionBean);

    /**
     * pubJob and pubSupply both send a PubJobBean and both answer with a DataResponse.
     */
    void pubJob(OnBaseCallback<DataResponse> onBaseCallback, PubJobBean pubJobBean);

    //我的工会发布 我的供需发布
    void pubSupply(OnBaseCallback<DataResponse> onBaseCallback, PubJobBean pubJobBean);

    void pubFile(OnBaseCallback<DataResponse> onBaseCallback,PubFileBean pubFileBean);

    /**
     * Sends the name wrapped in a FileNameBean1; the CheckFileNameBean reply carries a boolean
     * data flag.
     */
    void checkFileName(OnBaseCallback<CheckFileNameBean> onBaseCallback,FileNameBean1 fileNameBean);

    //修改提问
    void EditMyPub(OnBaseCallback<DataResponse> onBaseCallback,EditPubBean EditPubBean);

    //删除我发布的问答、供需和招聘
    void DelMyPub(OnBaseCallback<DataResponse> onBaseCallback,IdBean IdBean);
}
