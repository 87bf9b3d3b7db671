/*
 * Shows the user's profile page with avatar, name and a grid of entries that each start another
 * activity. PInfoPresenter loads the profile when the view is created and again whenever the
 * String event "pinfo" is posted. OnSuccess stores the profile and, while views are bound, shows
 * the avatar and name. The Live entry is shown or hidden from a stored flag, and opening it
 * depends on the loaded profile. A customer-service picker is built in onCreateView, and
 * getHelpInfo fetches help data and shows the picker when the reply's code is 200.
 */
package com.brivatia.industry.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.HelpInfoBean;
import com.brivatia.industry.bean.PInfoBean;
import com.brivatia.industry.presenter.PInfoPresenter;
import com.brivatia.industry.ui.activity.FeedbackActivity;
import com.brivatia.industry.ui.activity.HelpInfoActivity;
import com.brivatia.industry.ui.activity.MyActivesActivity;
import com.brivatia.industry.ui.activity.MyCollectActivity;
import com.brivatia.industry.ui.activity.MyCommissionActivity;
import com.brivatia.industry.ui.activity.MyDownloadActivity;
import com.brivatia.industry.ui.activity.MyLiveListActivity;
import com.brivatia.industry.ui.activity.MyPromotionActivity;
import com.brivatia.industry.ui.activity.MyclassActivity;
import com.brivatia.industry.ui.activity.MyintegralActivity;
import com.brivatia.industry.ui.activity.MypubActivity1;
import com.brivatia.industry.ui.activity.MyquestionActivity;
import com.brivatia.industry.ui.activity.OrderListActivity;
import com.brivatia.industry.ui.activity.RecommendActivity;
import com.brivatia.industry.ui.activity.SettingActivity;
import com.brivatia.industry.util.ContentUtils;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.view.IPInfoView;
import com.google.gson.Gson;
import com.luck.picture.lib.utils.SpUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import okhttp3.Headers;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends Fragment implements IPInfoView {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll1)
    TextView ll1;
    @BindView(R.id.ll2)
    TextView ll2;
    @BindView(R.id.ll3)
    TextView ll3;

    @BindView(R.id.head)
    RoundedImageView head;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    Unbinder unbinder;
    @BindView(R.id.ll4)
    LinearLayout ll4;
    @BindView(R.id.ll5)
    LinearLayout ll5;
    @BindView(R.id.ll6)
    LinearLayout ll6;
    @BindView(R.id.ll7)
    LinearLayout ll7;
    @BindView(R.id.ll10)
    LinearLayout ll10;
    /**
     * Holds the last profile reply. It stays null until the first success, and the Live entry
     * ignores taps until then.
     */
    PInfoBean pInfoBean;
    PInfoPresenter mPresenter;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the stored flag with a default of false, so the Live entry is hidden until the flag is
     * stored as true.
     */
    private void showLive(View view) {
        if (SpUtils.getBoolean(getContext(), "showVideoModular", false)) {
            view.findViewById(R.id.Live).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.Live).setVisibility(View.GONE);
        }
    }

    /** MainActivity adds the page hidden at the start, before the flag is read: the entry follows it when shown. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showLive(getView());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment registers here and unregisters in onDestroyView.
        EventBus.getDefault().register(this);
        // INVISIBLE hides the back icon but, unlike GONE, keeps its layout space.
        back.setVisibility(View.INVISIBLE);
        tvTitle.setText("我的");
        mPresenter = new PInfoPresenter(this);
        // The profile is requested every time the view is created, not only once per fragment.
        mPresenter.getPInfo();

        // serviceOptions is a field that survives view recreation, so every call of onCreateView appends
        // these two entries again.
        serviceOptions.add("拨打客服电话");
        serviceOptions.add("添加客服微信");
        showLive(view);

        // The picker lists the two entries added to serviceOptions above. Index 0 dials the phone number from
        // the help info, and index 1 opens HelpInfoActivity.
        pvNoLinkOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int i, int i1, int i2, View v) {
                // dataResponse is filled only by getHelpInfo's reply. Before that arrives, both
                // choices only show a toast.
                if (dataResponse == null) {
                    ToastUtils.showLong("数据获取失败");

                    return;
                }
                if (i == 0) {
                    // String concatenation turns whatever getPhone returns into the text passed to
                    // the dialer helper.
                    ContentUtils.diallPhone(getActivity(), "" + dataResponse.getData().getPhone());
                } else if (i == 1) {
                    startActivity(new Intent(getActivity(), HelpInfoActivity.class));
                }
            }
        }).setDividerColor(Color.RED).build();
        // A single list with no linked columns gives the picker one wheel, so i alone identifies
        // the choice.
        pvNoLinkOptions.setNPicker(serviceOptions, null, null);
        return view;
    }


    /**
     * activity跳转（不带参）
     */
    public void go(Class<?> clsActivity) {
        Intent intent = new Intent(getActivity(), clsActivity);
        startActivity(intent);
    }

    /**
     * One handler serves every listed view ID and dispatches on the clicked ID. IDs with no case
     * below do nothing.
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.Live, R.id.HelpInfo, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll10, R.id.ll9, R.id.tv_Order1, R.id.tv_Order2, R.id.tv_Order3, R.id.tv_Order4, R.id.tv_Order5, R.id.l20, R.id.l21})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll4:
                go(MyActivesActivity.class);
                break;
            case R.id.ll5:
                go(MyintegralActivity.class);
                break;
            case R.id.ll6:
                go(SettingActivity.class);
                break;
            case R.id.ll7:
                go(MyDownloadActivity.class);
                break;
            case R.id.ll8:
                go(FeedbackActivity.class);
                break;
            case R.id.ll10:
                go(MyCollectActivity.class);
                break;
            case R.id.l21:
                go(MyCommissionActivity.class);
                break;
            case R.id.l20:
                go(RecommendActivity.class);
                break;
            case R.id.ll9:
                go(MyPromotionActivity.class);
                break;
            case R.id.tv_Order1:
                // The five order tabs open OrderListActivity with status 0 to 4, in the order
                // tv_Order1 to tv_Order5.
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("status", 0));
                break;
            case R.id.tv_Order2:
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("status", 1));
                break;
            case R.id.tv_Order3:
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("status", 2));
                break;
            case R.id.tv_Order4:
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("status", 3));
                break;
            case R.id.tv_Order5:
                startActivity(new Intent(getActivity(), OrderListActivity.class).putExtra("status", 4));
                break;
            case R.id.Live:
                // Opening live rooms needs a loaded profile. A room value of 0 only shows a toast,
                // and any other value opens the live list.
                if (pInfoBean == null) {
                    return;
                }
                if (pInfoBean.data.getRoom() == 0) {
                    ToastUtils.showLong("暂无直播权限,请联系管理员");
                } else {
                    startActivity(new Intent(getActivity(), MyLiveListActivity.class));
                }
                break;
            case R.id.ll3:
                startActivity(new Intent(getActivity(), MyquestionActivity.class));
                break;
            case R.id.HelpInfo:
                // The dialog lists two string resources, and comparing pos with R.string.cs1
                // treats pos as the chosen resource ID rather than a list index.
                DialogUitls.showStringArrayDialog(getContext(), new Integer[]{R.string.cs1, R.string.cs2}, new DialogUitls.StringArrayDialogCallback() {
                    @Override
                    public void onItemClick(String msg, int pos) {
                        if (pos == R.string.cs1) {
                            String phoneNum = SPUtils.getInstance().getString("phoneNum");
                            // With no stored phone number, choosing the call entry does nothing.
                            if (phoneNum == null || "".equals(phoneNum)) {
                                return;
                            }
                            // ACTION_DIAL opens the dialer with the number filled in and does not
                            // place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNum);
                            intent.setData(data);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), HelpInfoActivity.class));
                        }
                    }
                });
                break;
            case R.id.ll1:
                go(MyclassActivity.class);
                break;
            case R.id.ll2:
                go(MypubActivity1.class);
                break;


        }
    }

    //接收事件
    @Subscribe
    public void getMsg(String k) {
        // Every String posted on the bus arrives here, but only "pinfo" reloads the profile.
        if (k.equals("pinfo")) {
            mPresenter.getPInfo();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering matches the register call in onCreateView, so the next onCreateView can
        // register again.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void OnSuccess(DataResponse dataResponse) {
        // The profile is stored before the view check, so a late reply still lets the Live entry
        // work once the view exists again.
        pInfoBean = (PInfoBean) dataResponse;
        // A reply after onDestroyView finds the views unbound and shows nothing; the presenter
        // still saves the profile.
        if (name == null) return;
        ImgLoader.displayAvatar(getContext(), pInfoBean.data.getImageUrl(), head);
        name.setText(pInfoBean.data.getName());
    }


    @Override
    public void OnFailed(String msg) {
        ToastUtils.showShort(msg);
    }


    /**
     * Built in onCreateView and shown by getHelpInfo. Its choices come from serviceOptions.
     */
    private OptionsPickerView pvNoLinkOptions;//选择器
    private ArrayList<String> serviceOptions = new ArrayList<>();

    /**
     * Set from every reply that parses, whatever its code, and read by the picker's selection
     * callback.
     */
    HelpInfoBean dataResponse;

    /**
     * Sends a GET request to url with params. A reply with code 200 shows the picker, any other
     * code shows the reply's message, and a parse error shows the exception text. onStart,
     * onFailure and onFinish only call super, so a failed request shows nothing here.
     */
    public void getHelpInfo(RequestParams params, String url) {
        HttpRequest.get(url, params, new BaseHttpRequestCallback() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String json, Headers headers) {
                super.onResponse(response, json, headers);
                try {
                    Log.e("返回", "response=" + json);
                    dataResponse = new Gson().fromJson(json, HelpInfoBean.class);
                    if (dataResponse.getCode() == 200) {
                        pvNoLinkOptions.show();
                    } else {
                        ToastUtils.showLong(dataResponse.getMsg());
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                    ToastUtils.showLong(e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }
}
