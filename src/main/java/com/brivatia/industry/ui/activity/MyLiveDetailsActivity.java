/*
 * Runs a lecturer's live broadcast screen: it pushes camera and microphone through a Pili
 * MediaStreamingManager to the publish URL of the room passed in the intent, and shows the room's
 * chat over a socket connection. loadData runs init, which reads the room bean, builds the chat
 * list and connects the socket, and then initData, which prepares the streaming manager; the
 * manager's READY state then starts streaming on a worker thread. Socket callbacks append to the
 * shared list and refresh the viewer count, and the socket client also sends the user's comments.
 * setcloseRoom tells the server to close the room by push URL and finishes the activity on
 * success; it is reached from the close dialog, from the SHUTDOWN and DISCONNECTED stream states,
 * and from onDestroy.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.PiliAddressBean;
import com.brivatia.industry.socket.LiveChatBean;
import com.brivatia.industry.socket.SocketChatUtil;
import com.brivatia.industry.socket.SocketClient;
import com.brivatia.industry.socket.SocketMessageListener;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.util.LiveHttpUtils;
import com.brivatia.industry.util.ShareUtil;
import com.brivatia.industry.widgets.CameraPreviewFrameView;
import com.google.gson.internal.LinkedTreeMap;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.qiniu.pili.droid.streaming.AVCodecType;
import com.qiniu.pili.droid.streaming.AudioSourceCallback;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting.CAMERA_FACING_ID;
import com.qiniu.pili.droid.streaming.MediaStreamingManager;
import com.qiniu.pili.droid.streaming.StreamStatusCallback;
import com.qiniu.pili.droid.streaming.StreamingProfile;
import com.qiniu.pili.droid.streaming.StreamingSessionListener;
import com.qiniu.pili.droid.streaming.StreamingState;
import com.qiniu.pili.droid.streaming.StreamingStateChangedListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class MyLiveDetailsActivity extends BaseActivity implements StreamingStateChangedListener,
        StreamStatusCallback, AudioSourceCallback, StreamingSessionListener {
    /**
     * Room being broadcast, read from the "bean" intent extra in init; its URL is both the publish
     * target and the key sent when closing the room.
     */
    PiliAddressBean.DataBean bean;
    private MediaStreamingManager mMediaStreamingManager;
    private StreamingProfile mProfile = new StreamingProfile();
    CameraPreviewFrameView mCameraPreviewSurfaceView;
    /**
     * Acquired in initVariables with no timeout and released only in onDestroy, so the screen
     * stays bright for the whole broadcast.
     */
    PowerManager.WakeLock mWakeLock;
    private String TAG = "log--->";
    @BindView(R.id.myRecy)
    RecyclerView myRecy;
    @BindView(R.id.iv_Head)
    ImageView head;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_typeName)
    TextView tv_typeName;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    LiveDetaiAdapter adapter;
    /**
     * Starts at 1 and is not changed by the code in this class.
     */
    int type = 1;
    /**
     * Holds the comment input dialog so the send button's listener can dismiss it after sending.
     */
    Dialog mDialog;
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Chat and enter/leave entries shown by the adapter; entries are added only in the socket
     * callbacks, never when the user sends a message.
     */
    List<LiveChatBean> list;
    /**
     * Lets init's onEnterRoom skip the count refresh for the first enter event and refresh it for
     * every later one.
     */
    boolean isFirst = true;
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Only refreshes and scrolls; the received messages are not added to list, so the rows
            // shown stay the same.
            adapter.notifyDataSetChanged();
            smoothMoveToPosition(myRecy, adapter.getItemCount());
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {

        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {

        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {

        }
    };
    SocketClient mSocketClient;
    SocketChatUtil socketChatUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_live_details;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    public void initListener() {

    }

    @Override
    protected void initVariables() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // ON_AFTER_RELEASE keeps the screen on briefly after release; SCREEN_BRIGHT_WAKE_LOCK
        // keeps it at full brightness while held.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.ON_AFTER_RELEASE |
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, TAG);
        mWakeLock.acquire();
    }

    @Override
    protected void loadData() {
        // init must run first, because initData reads bean.getUrl() from the bean that init sets.
        init();
        initData();
        findViewById(R.id.tCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch runs on a new thread so the UI thread is not blocked; mFrontFacing
                // starts true to match the front camera chosen in initData, and each tap flips it
                // after switching.
                new Thread(() -> {
                    CAMERA_FACING_ID id = mFrontFacing ? CAMERA_FACING_ID.CAMERA_FACING_BACK : CAMERA_FACING_ID.CAMERA_FACING_FRONT;
                    mMediaStreamingManager.switchCamera(id);
                    mFrontFacing = !mFrontFacing;
                }).start();

            }
        });
    }

    /**
     * Asks the server for the room's viewer count; the type argument is passed through unchanged,
     * and the callers shown here pass -1.
     */
    private void joinLiveRoom(int type) {
        LiveHttpUtils.liveUserCount(mContext, bean.getRoomId(), type, new LiveHttpUtils.OnListListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onList(Object data) {
                // Gson stores JSON numbers in a LinkedTreeMap as doubles, so a count of 12 arrives
                // as 12.0 and becomes the string "12.0".
                LinkedTreeMap map = ((LinkedTreeMap) data);
                String dou = "" + map.get("count");
                String countAll = "" + map.get("countAll");
                if (!StringUtils.isEmpty(dou)) {
                    // Drops the last two characters to remove the ".0" suffix: "12.0" becomes
                    // "12", shown as "12人".
                    tv_count.setText(dou.substring(0, dou.length() - 2) + "人");
                    Log.e("log--->", "dou:" + dou + "____ countAll:" + countAll);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // Without a room bean there is nothing to stream or join, so init stops before building
        // the list or the socket connection.
        bean = (PiliAddressBean.DataBean) getIntent().getSerializableExtra("bean");
        if (bean == null) {
            return;
        }
        initListener();
        mCameraPreviewSurfaceView = findViewById(R.id.cameraPreview_surfaceView);
        list = new ArrayList<>();
        adapter = new LiveDetaiAdapter(R.layout.adapter_livedetai, list);
        myRecy.setLayoutManager(new LinearLayoutManager(this));
        myRecy.setAdapter(adapter);
        smoothMoveToPosition(myRecy, adapter.getItemCount());
        if (bean == null)
            return;
        // The listener callbacks below each append to list, notify the adapter and scroll toward
        // the end; enter and leave events also refresh the viewer count.
        mSocketClient = new SocketClient("http://203.0.113.27:3000", new SocketMessageListener() {
            @Override
            public void onConnect(boolean isSuccess) {
                if (isSuccess) {
                    Log.e(TAG, "链接成功");
                } else {
                    Log.e(TAG, "链接失败");
                }
            }

            @Override
            public void onDisConnect() {

            }

            @Override
            public void onPush(LiveChatBean bean) {

            }

            @Override
            public void onChat(LiveChatBean liveChatBean) {
                list.add(liveChatBean);
                adapter.notifyDataSetChanged();
                smoothMoveToPosition(myRecy, adapter.getItemCount());
                Log.e(TAG, "收到消息：" + liveChatBean.toString());
            }

            @Override
            public void onEnterRoom(LiveChatBean liveChatBean) {
                list.add(liveChatBean);
                adapter.notifyDataSetChanged();
                smoothMoveToPosition(myRecy, adapter.getItemCount());
                // The first enter event is treated as the lecturer's own join and only clears
                // isFirst; each later enter re-queries the count.
                if (!isFirst) {
                    joinLiveRoom(-1);
                } else {
                    isFirst = false;
                }
                Log.e(TAG, "进入房间：" + liveChatBean.toString());
            }

            @Override
            public void onLeaveRoom(LiveChatBean liveChatBean) {
                list.add(liveChatBean);
                adapter.notifyDataSetChanged();
                smoothMoveToPosition(myRecy, adapter.getItemCount());
                joinLiveRoom(-1);
                Log.e(TAG, "离开房间：" + liveChatBean.toString());
            }

            @Override
            public void onLiveEnd() {
                // When the server reports the live has ended, the activity finishes, which leads
                // to onDestroy's cleanup.
                ToastUtils.showLong("主播已下播");
                finish();
                Log.e(TAG, "直播结束");
            }
        });
        // Connects with the room id as a string; socketChatUtil is built from the same id so sent
        // messages go to this room.
        mSocketClient.connect(String.valueOf(bean.getRoomId()));
        socketChatUtil = new SocketChatUtil(String.valueOf(bean.getRoomId()));
        getIntent().getStringExtra("type");
        tv_userName.setText(bean.getUserName());
        tv_typeName.setText(bean.getPlayName());
        // Placeholder until the first joinLiveRoom reply replaces it.
        tv_count.setText("0人");
        Glide.with(BaseApplication.getContext())
                .load(bean.getImageUrl())
                .into(head);
    }

    public void initData() {
        String publishUrl = bean.getUrl();
        mCameraPreviewSurfaceView = findViewById(R.id.cameraPreview_surfaceView);
        try {
            // Builds a fresh profile, replacing the one made at field initialisation, so every
            // call starts from the settings below.
            mProfile = new StreamingProfile();

            // 44100 Hz sample rate at 48 * 1024 = 49,152 bits per second.
            StreamingProfile.AudioProfile aProfile = new StreamingProfile.AudioProfile(44100, 48 * 1024);
            // 20 fps at 1000 * 1024 = 1,024,000 bits per second, with a key-frame interval of 60
            // frames, which at 20 fps is at most one key frame every 3 seconds, using the H.264
            // High profile.
            StreamingProfile.VideoProfile vProfile = new StreamingProfile.VideoProfile(20, 1000 * 1024, 60, StreamingProfile.H264Profile.HIGH);
            StreamingProfile.AVProfile avProfile = new StreamingProfile.AVProfile(vProfile, aProfile);
            // setPublishUrl parses the room URL and can throw URISyntaxException; in that case the
            // manager below is never created and mMediaStreamingManager stays null.
            mProfile.setAVProfile(avProfile).setVideoQuality(20).setAudioQuality(11).setEncodingSizeLevel(1)
                    .setEncoderRCMode(StreamingProfile.EncoderRCModes.QUALITY_PRIORITY).setPublishUrl(publishUrl);
            CameraStreamingSetting setting = new CameraStreamingSetting();
            // Starts on the front camera, matching mFrontFacing's initial true value.
            setting.setCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT)
                    .setContinuousFocusModeEnabled(true)
                    .setCameraPrvSizeLevel(CameraStreamingSetting.PREVIEW_SIZE_LEVEL.MEDIUM)
                    .setCameraPrvSizeRatio(CameraStreamingSetting.PREVIEW_SIZE_RATIO.RATIO_16_9);
            mMediaStreamingManager = new MediaStreamingManager(this, mCameraPreviewSurfaceView, AVCodecType.SW_VIDEO_WITH_SW_AUDIO_CODEC);
            // prepare moves the manager through its states; this class's onStateChanged starts
            // streaming once READY is reported.
            mMediaStreamingManager.prepare(setting, mProfile);
            mMediaStreamingManager.setStreamingStateListener(this);
            mMediaStreamingManager.setStreamingSessionListener(this);
            mMediaStreamingManager.setStreamStatusCallback(this);
            mMediaStreamingManager.setAudioSourceCallback(this);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    boolean mFrontFacing = true;

    @Override
    public void onStateChanged(StreamingState state, Object extra) {

        // Chooses a reaction for each streaming state; only READY, SHUTDOWN and DISCONNECTED act,
        // and the others only log.
        Log.e(TAG, "streamingState = " + state + "extra = " + extra);
        switch (state) {
            case PREPARING:
                Log.e(TAG, "PREPARING");
                break;
            case READY:
                Log.e(TAG, "READY");
                // startStreaming runs on a new thread, and the null check covers the case where
                // initData failed before creating the manager.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMediaStreamingManager != null)
                            mMediaStreamingManager.startStreaming();
                    }
                }).start();
                break;
            case CONNECTING:
                Log.e(TAG, "连接中");
                break;
            case STREAMING:
                Log.e(TAG, "推流中");
                break;
            case SHUTDOWN:
                Log.e(TAG, "直播中断");
                // Losing the stream closes the room on the server, and a successful close finishes
                // the activity.
                setcloseRoom();
                break;
            case IOERROR:
                Log.e(TAG, "网络连接失败");
                break;
            case OPEN_CAMERA_FAIL:
                Log.e(TAG, "摄像头打开失败");
                break;
            case DISCONNECTED:
                //断开链接
                Log.e(TAG, "已经断开连接");
                setcloseRoom();
                break;
            case TORCH_INFO:
                Log.e(TAG, "开启闪光灯");
        }
    }

    /**
     * Picks no preview size from the list and returns null to the streaming manager.
     */
    @Override
    public Camera.Size onPreviewSizeSelected(List<Camera.Size> list) {
        return null;
    }

    @Override
    public int onPreviewFpsSelected(List<int[]> list) {
        // Picks no frame rate and returns -1 to the streaming manager.
        return -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initData having created the manager; resume and pause tie camera capture to
        // the activity's visibility.
        mMediaStreamingManager.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMediaStreamingManager.pause();
    }

    @Override
    public void onAudioSourceAvailable(ByteBuffer byteBuffer, int i, long l, boolean b) {

    }

    @Override
    public void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus) {
        Log.e(TAG, "StreamStatus = " + streamStatus);
    }

    @Override
    public boolean onRecordAudioFailedHandled(int i) {
        Log.i(TAG, "onRecordAudioFailedHandled");
        return false;
    }

    /**
     * Restarts streaming on a worker thread as in READY, then still returns false to the manager.
     */
    @Override
    public boolean onRestartStreamingHandled(int i) {
        Log.i(TAG, "onRestartStreamingHandled");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mMediaStreamingManager != null)
                    mMediaStreamingManager.startStreaming();
            }
        }).start();
        return false;
    }


    /**
     * Consumes every back-key event by returning true, so pressing back neither reaches
     * onBackPressed nor leaves the live; all other keys go through normally.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        //super.onBackPressed()会自动调用finish()方法,关闭
        super.onBackPressed();
    }

    /**
     * Cleanup order: stop the streaming manager, ask the server to close the room, announce
     * leaving on the socket and disconnect, then release the wake lock acquired in initVariables.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMediaStreamingManager.destroy();
        setcloseRoom();
        if (mSocketClient != null) {
            // If the close request later succeeds, setcloseRoom's success callback sends the leave
            // message again and disconnects once more.
            socketChatUtil.sendChatMessage(mSocketClient, "leaveroom", "离开了直播间");
            mSocketClient.disConnect();
        }
        if (mWakeLock != null) {
            mWakeLock.release();
        }
    }

    /**
     * Handles the comment, share and close buttons bound through ButterKnife.
     */
    @OnClick({R.id.iv_comment, R.id.share, R.id.tv_Close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_comment:
                View inputView = LayoutInflater.from(this).inflate(R.layout.edit_layout1, null);
                mDialog = DialogUtil.inputDialog(this, inputView, null);
                final EditText et = inputView.findViewById(R.id.et);
                TextView send = inputView.findViewById(R.id.send);
                mDialog.show();
                send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty message is rejected with a toast and the dialog stays open.
                        if (TextUtils.isEmpty(et.getText().toString())) {
                            ToastUtils.showShort("消息不能为空");
                            return;
                        }
                        // Sends only while a socket client exists; the text is not added to list
                        // here, so it appears only if a chat event for it comes back through
                        // onChat.
                        if (mSocketClient != null)
                            socketChatUtil.sendChatMessage(mSocketClient, "sendMsg", et.getText().toString());
                        mDialog.dismiss();
                        smoothMoveToPosition(myRecy, adapter.getItemCount());
                    }
                });
                break;
            case R.id.share:
                onShareSelected();
                break;
            case R.id.tv_Close:
                // The room is closed only after the user confirms in the dialog.
                DialogUitls.showSimpleDialogDark(mContext, "是否关闭直播", new DialogUitls.SimpleCallback() {
                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        setcloseRoom();
                    }
                });
                break;
        }
    }


    /**
     * Scrolls so that position becomes visible, choosing a method from the currently laid-out
     * children. Example: with rows 5 to 9 visible, position 2 uses smoothScrollToPosition;
     * position 7 gives movePosition 2 and scrolls by that child's top so row 7 reaches the top;
     * position 12 uses smoothScrollToPosition and records 12 in mToPosition with mShouldScroll
     * set.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards the index into the visible children, since getChildAt returns only laid-out
            // rows.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Chooses the facing opposite to mFrontFacing without flipping the flag, unlike the inline
     * switch in loadData.
     */
    private class Switcher implements Runnable {
        @Override
        public void run() {
            CAMERA_FACING_ID id = mFrontFacing ? CAMERA_FACING_ID.CAMERA_FACING_BACK : CAMERA_FACING_ID.CAMERA_FACING_FRONT;
            mMediaStreamingManager.switchCamera(id);
        }
    }

    /**
     * Returns false when there is no active network or the active one is neither connected nor
     * connecting.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo = cm.getActiveNetworkInfo();
        if (networkinfo == null || !networkinfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }

    /**
     * Binds each chat entry to a row: its message text, the sender name from getUna and the avatar
     * URL from getUav.
     */
    class LiveDetaiAdapter extends BaseQuickAdapter<LiveChatBean, BaseViewHolder> {
        public LiveDetaiAdapter(int layoutResId, @Nullable List<LiveChatBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, LiveChatBean item) {
            String userName = item.getUna();
            String img = item.getUav();
            baseViewHolder.setText(R.id.tv_content, item.getMsg());
            baseViewHolder.setText(R.id.tv_id, userName);
            ImgLoader.displayAvatar(mContext, img, baseViewHolder.getView(R.id.iv_Head));

        }
    }

    /**
     * Posts the room's push URL as a JSON body, with the stored token from the "share_data"
     * preferences (empty string if none) as a header, to the closeRoom endpoint. Without a bean
     * there is no URL to send, so it returns at once.
     */
    public void setcloseRoom() {
        if (bean == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        params.addHeader("platform", "Android");
        JSONObject object = new JSONObject();
        object.put("pushUrl", bean.getUrl());
        Log.e("json", object.toJSONString());
        params.applicationJson(object);
        params.addHeader("Content-Type", "application/json");
        String url = ServerConfig.url("http://203.0.113.27/industrial_engineering_api/room/closeRoom");
        Log.e("log--->", "url:" + url + "___params" + 3);
        HttpRequest.post(url, params, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String responseBody, Headers headers) {
                super.onResponse(response, responseBody, headers);
                try {
                    Log.e("返回", "response=" + responseBody);
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
                if (mSocketClient != null) {
                    socketChatUtil.sendChatMessage(mSocketClient, "leaveroom", "离开了直播间");
                    mSocketClient.disConnect();
                }
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // the room is still open: the lecturer is told and can close it again
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    //分享弹出框方法
    public void onShareSelected() {
        // Builds a share sheet whose four buttons send the same title and description through
        // ShareUtil, differing only in the target platform; each button and the cancel button
        // dismiss the sheet.
        View rootView = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        Dialog mDialog = DialogUtil.getDialog(this, rootView, null);
        // Shows the sheet only when a dialog was created and is not already showing.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        TextView tvCancle = rootView.findViewById(R.id.tv_cancle);
        LinearLayout shareWetchat = rootView.findViewById(R.id.share_wechat);
        LinearLayout shareWetchatcircle = rootView.findViewById(R.id.share_wechat_circle);
        LinearLayout shareQq = rootView.findViewById(R.id.share_qq);
        LinearLayout shareZone = rootView.findViewById(R.id.share_zone);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        shareWetchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // WeChat chat share; the title and text are the same as the other three buttons.
                ShareUtil.share(MyLiveDetailsActivity.this, SHARE_MEDIA.WEIXIN, "直播课堂", "任何用户都可以在线申请直播分享及录播学习的平台");
                mDialog.dismiss();
            }
        });
        shareWetchatcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(MyLiveDetailsActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, "直播课堂", "任何用户都可以在线申请直播分享及录播学习的平台");
                mDialog.dismiss();
            }
        });
        shareQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(MyLiveDetailsActivity.this, SHARE_MEDIA.QQ, "直播课堂", "任何用户都可以在线申请直播分享及录播学习的平台");
                mDialog.dismiss();
            }
        });
        shareZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(MyLiveDetailsActivity.this, SHARE_MEDIA.QZONE, "直播课堂", "任何用户都可以在线申请直播分享及录播学习的平台");
                mDialog.dismiss();
            }
        });
    }

}
