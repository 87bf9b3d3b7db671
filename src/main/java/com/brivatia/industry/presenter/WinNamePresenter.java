/*
 * Fetches the win-name data through an ActiveModel it creates itself and passes the result to an
 * IAdvisoryView. getWinName starts the request, and the model later calls back with either a
 * WNameBean, which goes to OnASuccess, or an error message, which goes to OnAFailed.
 */
package com.brivatia.industry.presenter;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.WNameBean;
import com.brivatia.industry.model.IActiveModel;
import com.brivatia.industry.model.implement.ActiveModel;
import com.brivatia.industry.view.IAdvisoryView;

public class WinNamePresenter {
    private IActiveModel mActiveModel;
    private IAdvisoryView mAdvisoryView;

    public WinNamePresenter(IAdvisoryView mAdvisoryView) {
        this.mAdvisoryView = mAdvisoryView;
        mActiveModel = new ActiveModel();
    }

    public void getWinName() {
        mActiveModel.getWinName(new OnBaseCallback<WNameBean>() {
            @Override
            public void onSuccess(WNameBean o) {
                mAdvisoryView.OnASuccess(o);
            }

            @Override
            public void onFailed(String msg) {
                mAdvisoryView.OnAFailed(msg);
            }
        });
    }
}
