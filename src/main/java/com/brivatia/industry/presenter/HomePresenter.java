/*
 * Loads the home screen's pictures through an ActiveModel and reports them to a BannerView. Both
 * requests take no arguments and share one success method and one failure method on the view.
 */
package com.brivatia.industry.presenter;

import android.content.Context;

import com.brivatia.industry.base.OnBaseCallback;
import com.brivatia.industry.bean.BannerBean;
import com.brivatia.industry.bean.HomePBean;
import com.brivatia.industry.model.IActiveModel;
import com.brivatia.industry.model.implement.ActiveModel;
import com.brivatia.industry.view.BannerView;

public class HomePresenter {

    private BannerView mBannerView;
    private IActiveModel mActiveModel;
    private Context mContext;

    public HomePresenter(BannerView bannerView, Context context) {
        mBannerView = bannerView;
        mContext = context;
        mActiveModel = new ActiveModel();
    }

    public void getHomePic() {
        mActiveModel.getHomePic(new OnBaseCallback<HomePBean>() {
            @Override
            public void onSuccess(HomePBean bean) {
                // A HomePBean from getHomePic and a BannerBean from getGuide both arrive here, so
                // OnGetPicSuccess has to accept either type.
                mBannerView.OnGetPicSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                mBannerView.OnGetPicFailed(error);
            }
        });
    }

    public void getGuide() {

        mActiveModel.getGuide(new OnBaseCallback<BannerBean>() {
            @Override
            public void onSuccess(BannerBean bean) {
                mBannerView.OnGetPicSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                // Guide failures are reported through the picture failure method as well.
                mBannerView.OnGetPicFailed(error);
            }
        });
    }


}
