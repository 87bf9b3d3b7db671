/*
 * Lore document contract: a sorted, keyword-searchable paged list, detail by id, raising a check
 * count through an IdBean, and two download calls taking a DownloadBean.
 */
package com.brivatia.industry.model;

import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.DownloadBean;
import com.brivatia.industry.bean.IdBean;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.bean.LoreDelBean;

public interface ILoreDLModel {
    /**
     * keyword is the search keyword; page and pageSize select the page.
     */
    void getLores(OnBaseCallback<LoreDLBean> onBaseCallback, int sort, String keyword, int page, int pageSize);

    /**
     * Detail lookup keyed by a plain int id, unlike addCheckNum, which wraps its id in an IdBean.
     */
    void getLoreDel(OnBaseCallback<LoreDelBean> onBaseCallback, int id);

    void addCheckNum(OnBaseCallback<DataResponse> onBaseCallback, IdBean idBean);

    /**
     * loreDownload and loredownFile share the same parameters and DataResponse result; only their
     * names set them apart.
     */
    void loreDownload(OnBaseCallback<DataResponse> onBaseCallback, DownloadBean id);

    void loredownFile(OnBaseCallback<DataResponse> onBaseCallback, DownloadBean id);
}
