/*
 * Fetches and updates the signed-in user's profile, and loads paged lists of courses,
 * publications, questions, system messages, activities and point entries. Each method makes one
 * IPInfoModel call whose callback forwards to the single OnSuccess/OnFailed pair of IPInfoView.
 * Because every reply shares those two methods, the view has to branch on the type of bean it
 * receives. getPInfo is the one method with a side effect: a profile with data is copied field by
 * field into SPUtils' default store, where it can be read without another request.
 */
package com.brivatia.industry.presenter;

import com.blankj.utilcode.util.SPUtils;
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
import com.brivatia.industry.model.IPInfoModel;
import com.brivatia.industry.model.implement.PInfoModel;
import com.brivatia.industry.view.IPInfoView;

public class PInfoPresenter {

    private IPInfoModel mIPInfoModel;
    private IPInfoView mIPInfoView;

    public PInfoPresenter(IPInfoView infoView) {
        this.mIPInfoView = infoView;
        this.mIPInfoModel = new PInfoModel();
    }

    /**
     * The view gets the reply even when it is null. Only non-null replies reach save, which also
     * checks data, so a reply without data updates the screen but leaves the stored values
     * untouched.
     */
    public void getPInfo() {
        mIPInfoModel.getPInfo(new OnBaseCallback<PInfoBean>() {
            @Override
            public void onSuccess(PInfoBean bean) {
                mIPInfoView.OnSuccess(bean);
                if (bean!=null){
                    save(bean);
                }
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        });
    }

    /**
     * Takes a PInfoBean1, which differs from the PInfoBean that getPInfo returns. A successful
     * update does not change the stored copy; only a later getPInfo rewrites those keys.
     */
    public void updatePInfo(PInfoBean1 bean) {
        mIPInfoModel.updatePInfo(new OnBaseCallback<DataResponse>() {
            @Override
            public void onSuccess(DataResponse bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        }, bean);
    }

    /**
     * Writes to SPUtils.getInstance(), the default store, not the "share_data" store that
     * LoginPresenter uses. Keys written by both, such as "name", "head" and "huanxin", are
     * therefore held as two separate copies.
     */
    private void save(PInfoBean bean) {
        if (bean!=null&&bean.data!=null){
            SPUtils.getInstance().put("name",bean.data.getName());
            SPUtils.getInstance().put("head",bean.data.getImageUrl());
            SPUtils.getInstance().put("sex",bean.data.getSex());
            SPUtils.getInstance().put("birth",bean.data.getBirthDate());
            SPUtils.getInstance().put("phone",bean.data.getPhone());
            SPUtils.getInstance().put("area",bean.data.getArea());
            SPUtils.getInstance().put("city",bean.data.getCity());
            SPUtils.getInstance().put("company",bean.data.getCompany());
            SPUtils.getInstance().put("mail",bean.data.getMail());
            SPUtils.getInstance().put("position",bean.data.getPosition());
            SPUtils.getInstance().put("province",bean.data.getProvince());
            SPUtils.getInstance().put("roomMoney",bean.data.getRoomMoney());
            SPUtils.getInstance().put("room",bean.data.getRoom());
            SPUtils.getInstance().put("huanxin",bean.data.getHuanxin());
            // Each successful getPInfo with data overwrites all fifteen keys, so the stored values
            // reflect the latest profile reply.
            SPUtils.getInstance().put("id",bean.data.getId());
        }
    }

    /**
     * page and pageSize are passed through as given; the presenter neither validates nor tracks
     * them, so the calling screen keeps the current page number.
     */
    public void getMyCourse(int page,int pageSize) {
        mIPInfoModel.getMyCourse(new OnBaseCallback<CourseBean>() {
            @Override
            public void onSuccess(CourseBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        },page,pageSize);
    }

    public void getMyPub(int page,int pageSize) {
        mIPInfoModel.getMyPub(new OnBaseCallback<MyPubBean>() {
            @Override
            public void onSuccess(MyPubBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        },page,pageSize);
    }

    public void getMyQuestion(int page,int pageSize) {
        mIPInfoModel.getMyQuestion(new OnBaseCallback<AdvisBean>() {
            @Override
            public void onSuccess(AdvisBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        },page,pageSize);
    }

    public void getSysMsg(int page, int pageSize) {
        mIPInfoModel.getSysMsg(new OnBaseCallback<SysMsgBean>() {
            @Override
            public void onSuccess(SysMsgBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        },page,pageSize);
    }

    public void getMyActives(int page,int pageSize) {
        mIPInfoModel.getMyActives(new OnBaseCallback<MyActiveBean>() {
            @Override
            public void onSuccess(MyActiveBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        },page,pageSize);
    }

    /**
     * Unlike the list calls, this takes no paging arguments; the per-entry point history is
     * requested separately by getMyPointDel with page and pageSize.
     */
    public void getMyPoints() {
        mIPInfoModel.getMyPoints(new OnBaseCallback<PointBean>() {
            @Override
            public void onSuccess(PointBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        });
    }

    public void getMyPointDel(int page,int pageSize) {
        mIPInfoModel.getMyPointDel(new OnBaseCallback<PointDelBean>() {
            @Override
            public void onSuccess(PointDelBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        }, page, pageSize);
    }

    /**
     * Looks up one activity by id. Its MyActiveDelBean arrives through the same OnSuccess as the
     * paged MyActiveBean list, so the view separates the two by type.
     */
    public void getMyActiveDel(int id) {
        mIPInfoModel.getMyActiveDel(new OnBaseCallback<MyActiveDelBean>() {
            @Override
            public void onSuccess(MyActiveDelBean bean) {
                mIPInfoView.OnSuccess(bean);
            }

            @Override
            public void onFailed(String msg) {
                mIPInfoView.OnFailed(msg);
            }
        }, id);
    }
}
