/*
 * Shows which of a phone number and a WeChat account are bound to the logged-in user, and lets the
 * user bind WeChat, start phone binding, or unbind either one. loadData calls findWxOrPhone, which
 * hides all four action views, fetches the current bindings and then reveals a bind or an unbind
 * view for each side. The phone and wxName fields cache that result and decide in onClick whether
 * unbinding is allowed. Binding WeChat runs through a confirm dialog, Umeng authorization,
 * authListener and then bindWeChat; unbinding runs through a confirm dialog and then cancelBind.
 * Every successful bind or unbind calls findWxOrPhone again, so the views and cached fields match
 * the server.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.ExtractBean;
import com.brivatia.industry.bean.WxOrPhoneBean;
import com.brivatia.industry.util.DialogUitls;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;

//绑定手机号或者微信
public class WxOrPhoneActivity extends BaseActivity{

	/**
	 * Cached binding values from the last successful findWxOrPhone response. They are reset to
	 * empty before each fetch, so an empty value means either not bound or not loaded yet.
	 */
	String wxName;
	String phone;

	@BindView(R.id.tv_wxName)
	TextView tv_wxName;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.tv_sexy1)
	TextView tv_sexy1;
	@BindView(R.id.tv_sexy2)
	TextView tv_sexy2;
	@BindView(R.id.tv_bd1)
	TextView tv_bd1;
	@BindView(R.id.tv_bd2)
	TextView tv_bd2;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wx_or_phone;
	}

	@Override
	protected void initVariables() {

	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		setTitle("绑定账号");
	}

	@Override
	protected void loadData() {
		findWxOrPhone();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	/**
	 * After a successful fetch, exactly one of tv_sexy1/tv_bd1 (WeChat) and exactly one of
	 * tv_sexy2/tv_bd2 (phone) is visible, so only the action that fits the current state can be
	 * clicked.
	 */
	@OnClick({R.id.tv_sexy1, R.id.tv_sexy2, R.id.tv_bd1, R.id.tv_bd2})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_sexy1:
				showBindWeChatDialog();
				break;
			case R.id.tv_sexy2:
				startActivity(new Intent(this,FixPhoneActivity.class).putExtra("type",1));
				break;
			case R.id.tv_bd1:
				// Unbinding is refused unless both sides are bound. For example, with a phone set
				// and wxName empty, only a toast appears, so the user cannot drop their last
				// binding from this screen.
				if (TextUtils.isEmpty(phone)|TextUtils.isEmpty(wxName)){
					ToastUtils.showLong("无法解除绑定");
				}else {
					// Type 1 is the WeChat side, because tv_bd1 is shown only when wxName is
					// non-empty; type 2 below is the phone side, for the same reason.
					showCancelBindDialog(1);
				}

				break;
			case R.id.tv_bd2:
				if (TextUtils.isEmpty(phone)|TextUtils.isEmpty(wxName)){
					ToastUtils.showLong("无法解除绑定");
				}else {
					showCancelBindDialog(2);
				}

				break;
		}
	}

	public void showCancelBindDialog(int type) {
		DialogUitls.showSimpleDialogNew(mContext, "解除绑定", "确定", "取消", "是否解除绑定", false, false, new DialogUitls.SimpleCallback() {
			@Override
			public void onConfirmClick(Dialog dialog, String content) {
				cancelBind(type);
			}
		});
	}

	public void showBindWeChatDialog() {
		DialogUitls.showSimpleDialogNew(mContext, "绑定微信", "确定", "取消", "是否绑定微信", false, false, new DialogUitls.SimpleCallback() {
			@Override
			public void onConfirmClick(Dialog dialog, String content) {
				// Starts WeChat authorization through Umeng. The result arrives later in
				// authListener, not here.
				UMShareAPI.get(WxOrPhoneActivity.this).getPlatformInfo(WxOrPhoneActivity.this, SHARE_MEDIA.WEIXIN, authListener);
			}
		});
	}

	/**
	 * Only onComplete continues on to the server. Errors and cancellations just show a toast and
	 * change nothing.
	 */
	UMAuthListener authListener = new UMAuthListener() {
		@Override
		public void onStart(SHARE_MEDIA platform) {
		}

		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			String openId = data.get("openid");//用户的微信id
			String nickName = data.get("name");//用户的微信名

			bindWeChat(openId,nickName);
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(WxOrPhoneActivity.this, "失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(WxOrPhoneActivity.this, "取消了", Toast.LENGTH_LONG).show();
		}
	};

	/**
	 * Clears the cached values and hides every action view before the request. While it is in
	 * flight, or if it fails, nothing stale stays clickable.
	 */
	public void findWxOrPhone() {
		phone="";
		wxName="";
		tv_sexy1.setVisibility(View.GONE);
		tv_sexy2.setVisibility(View.GONE);
		tv_bd1.setVisibility(View.GONE);
		tv_bd2.setVisibility(View.GONE);

		RequestParams params=new RequestParams();
		// The login token saved in the share_data preferences authenticates the request; it is an
		// empty string when none is stored.
		params.addHeader("token", SPUtils.getInstance("share_data").getString("token",""));
		params.addHeader("platform", "Android");

		HttpRequest.get(ServerConfig.url("http://203.0.113.1/industrial_engineering_api/user/findWxOrPhone"), params, new BaseHttpRequestCallback() {
			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public void onResponse(Response response, String responses, Headers headers) {
				super.onResponse(response, responses, headers);
				try {
					WxOrPhoneBean bean = new Gson().fromJson(responses, WxOrPhoneBean.class);
					// Only code 200 updates the screen. Any other code shows the server message
					// and leaves every action view hidden.
					if (bean.getCode()==200){
						phone=bean.getData().getPhone();
						wxName=bean.getData().getWxName();
						if (TextUtils.isEmpty(phone)){
							tv_sexy2.setVisibility(View.VISIBLE);
							tv_phone.setText("");
						}else {
							tv_phone.setText(phone);
							tv_bd2.setVisibility(View.VISIBLE);
						}
						if (TextUtils.isEmpty(wxName)){
							tv_sexy1.setVisibility(View.VISIBLE);
							tv_wxName.setText("");
						}else {
							tv_wxName.setText(wxName);
							tv_bd1.setVisibility(View.VISIBLE);
						}
					}else {
						ToastUtils.showLong(bean.getMsg());
					}
				} catch (Exception e) {
					// Parse errors or a missing data object are only logged, so the screen keeps
					// all actions hidden and gives no feedback.
					Log.e("返回", "Exception=" + e.toString());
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

//解除绑定
	public void cancelBind(int type) {
		// Sends {"type": type} as the JSON body. On code 200, findWxOrPhone reloads the screen so
		// the unbound side shows its bind action.
		JSONObject jsonObject = new JSONObject();
		RequestParams params = new RequestParams();
		params.addHeader("token", SPUtils.getInstance("share_data").getString("token",""));
		params.addHeader("platform", "android");
		params.addHeader("Content-Type", "application/json");

		jsonObject.put("type", type);
		params.applicationJson(jsonObject);

		HttpRequest.post(ServerConfig.url("http://203.0.113.1/industrial_engineering_api/user/cancelBind"), params, new BaseHttpRequestCallback() {
			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public void onResponse(String responses, Headers headers) {
				super.onResponse(responses, headers);
				try {
					ExtractBean bean = new Gson().fromJson(responses, ExtractBean.class);
					if (bean.code==200){
						ToastUtils.showLong("解除成功");
						findWxOrPhone();
					}else {
						ToastUtils.showLong(bean.msg);
					}
				} catch (Exception e) {
					// Malformed responses and transport failures end in the same generic toast,
					// and the screen is not refreshed.
					ToastUtils.showLong("服务器错误");
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {

				ToastUtils.showLong("服务器错误");


			}

			@Override
			public void onFinish() {
				super.onFinish();

			}
		});
	}

	//绑定微信
	public void bindWeChat(String openId,String nickName) {
		// Posts openId and nickName exactly as read from the authorization map. On code 200 the
		// reload shows the new name in tv_wxName.
		JSONObject jsonObject = new JSONObject();
		RequestParams params = new RequestParams();
		params.addHeader("token", SPUtils.getInstance("share_data").getString("token",""));
		params.addHeader("platform", "android");
		params.addHeader("Content-Type", "application/json");

		jsonObject.put("openId", openId);
		jsonObject.put("nickName", nickName);
		params.applicationJson(jsonObject);

		HttpRequest.post(ServerConfig.url("http://203.0.113.1/industrial_engineering_api/user/bindWeChat"), params, new BaseHttpRequestCallback() {
			@Override
			public void onStart() {
				super.onStart();

			}

			@Override
			public void onResponse(String responses, Headers headers) {
				super.onResponse(responses, headers);
				try {
					ExtractBean bean = new Gson().fromJson(responses, ExtractBean.class);
					if (bean.code==200){
						ToastUtils.showLong("绑定成功");
						findWxOrPhone();
					}else {
						ToastUtils.showLong(bean.msg);
					}
				} catch (Exception e) {
					ToastUtils.showLong("服务器错误");
				}
			}

			@Override
			public void onFailure(int errorCode, String msg) {

				ToastUtils.showLong("服务器错误");


			}

			@Override
			public void onFinish() {
				super.onFinish();

			}
		});
	}


}
