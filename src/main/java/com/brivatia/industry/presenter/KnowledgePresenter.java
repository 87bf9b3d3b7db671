/*
 * Loads a page of knowledge entries from a KnowledgeModel and reports the KnowledgeBean or the
 * error string to a KnowledgeView.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.KnowledgeBean;
import com.brivatia.industry.model.IKnowledgeModel;
import com.brivatia.industry.model.implement.KnowledgeModel;
import com.brivatia.industry.view.KnowledgeView;

public class KnowledgePresenter {

    private KnowledgeView mKnowledgeView;
    private IKnowledgeModel mKnowledgeModel;
    private Context mContext;

    public KnowledgePresenter(KnowledgeView knowledgeView, Context context) {
        mKnowledgeView = knowledgeView;
        mContext = context;
        mKnowledgeModel = new KnowledgeModel();
    }

    /**
     * cateId is a boxed Integer, so a caller may pass null; like keyword, it is handed to the
     * model unchanged, and the model decides how null is treated.
     */
    public void getKnowledge(int p, int limit, Integer cateId, String keyword) {
        mKnowledgeModel.getKnowledge(new OnBaseCallback<KnowledgeBean>() {
            @Override
            public void onSuccess(KnowledgeBean knowledgeBean) {
                mKnowledgeView.OnGetKowSuccess(knowledgeBean);
            }

            @Override
            public void onFailed(String error) {
                mKnowledgeView.OnGetKowFailed(error);
            }
        }, p, limit, cateId, keyword);
    }
}
