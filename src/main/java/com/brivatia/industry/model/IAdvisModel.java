/*
 * Advisory contract: a list filtered by type and keyword with paging, detail by id, and posting a
 * consultation.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.bean.AdvisDelBean;
import com.brivatia.industry.bean.ConsultationBean;
import com.brivatia.industry.bean.addConsultationBean;

public interface IAdvisModel {
    void getAdvisory(OnBaseCallback<AdvisBean> onBaseCallback, int type, String keyword, int page, int pageSize);

    void getAdvisDel(OnBaseCallback<AdvisDelBean> onBaseCallback, int id);

    /**
     * Sends a ConsultationBean holding comment text plus an id; the addConsultationBean reply adds
     * no fields of its own.
     */
    void addConsultation(OnBaseCallback<addConsultationBean> onBaseCallback, ConsultationBean consultationBean);
}
