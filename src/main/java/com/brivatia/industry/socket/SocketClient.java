/*
 * Wraps a socket.io connection for one live room and turns its events into calls on a
 * SocketMessageListener. The constructor builds the socket and registers the listeners. connect
 * stores the room id and opens the connection, and each connect or reconnect emits an enter-room
 * message. Replies on the back event are posted to SocketHandler, which runs on the Looper of the
 * thread that built the client. It parses each reply into a LiveChatBean and calls the listener
 * method that matches the reply's t field. disConnect closes the socket, removes its listeners and
 * releases the handler.
 */
package com.brivatia.industry.socket;

import static com.brivatia.industry.socket.Constants.SOCKET_CONN;
import static com.brivatia.industry.socket.Constants.SOCKET_WHAT_BROADCAST;
import static com.brivatia.industry.socket.Constants.SOCKET_WHAT_CONN;
import static com.brivatia.industry.socket.Constants.SOCKET_WHAT_DISCONN;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.util.DateFormatUtil;
import com.google.gson.Gson;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

/**
 * socket处理客户端
 */
public class SocketClient {

    private static final String TAG = "log--->";
    private SocketHandler mSocketHandler;
    private Socket mSocket;
    private String mLiveUid;


    public SocketClient(String liveUrl, SocketMessageListener listener) {
        // With an empty URL, no socket or handler is ever created, so connect, send and disConnect
        // later do nothing.
        if (TextUtils.isEmpty(liveUrl)) {
            return;
        }
        try {
            //新建options
            IO.Options options = new IO.Options();
            // forceNew gives this client its own connection instead of a cached one for the same
            // URL. Reconnection attempts wait 2000 ms.
            options.forceNew = true;
            //配置重连,延时2000ms
            options.reconnection = true;
            options.reconnectionDelay = 2000;

            mSocket = IO.socket(ServerConfig.url(liveUrl), options);
            Log.e(TAG, "连接socket端口：" + liveUrl);
            // Field initializers run before this constructor body, so every listener field is
            // already assigned when it is registered here.
            mSocket.on(Socket.EVENT_CONNECT, mConnectListener);
            mSocket.on(Socket.EVENT_DISCONNECT, mDisConnectListener);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, mErrorListener);
            mSocket.on("connect_timeout", mTimeOutListener);
            mSocket.on("reconnect", mReConnectListener);
            //新增发送消息监听
            mSocket.on(SOCKET_CONN, onConn);

            // SocketHandler uses Handler's no-argument constructor, so this constructor must run
            // on a thread with a Looper. That thread is the one that receives the listener calls.
            mSocketHandler = new SocketHandler(listener);

        } catch (Exception e) {
            // If IO.socket throws, mSocket and mSocketHandler stay null and the client does
            // nothing afterwards.
            Log.e(TAG, "socket url 异常--->" + e.getMessage());
        }

    }

    /**
     * 连接
     */
    public void connect(String liveUid) {
        // mLiveUid is set before connecting because conn, which runs on the connect event, reads
        // it as the room id of the join message.
        this.mLiveUid = liveUid;
        if (mSocket != null) {
            mSocket.connect();
        }
        if (mSocketHandler != null) {
            mSocketHandler.setLiveUid(liveUid);
        }
    }

    /**
     * 断开
     */
    public void disConnect() {
        if (mSocket != null) {
            // close ends the connection, and off then removes every registered listener.
            mSocket.close();
            mSocket.off();
        }
        if (mSocketHandler != null) {
            mSocketHandler.release();
        }
        // With the handler nulled, the disconnect and back listeners skip any event that still
        // arrives.
        this.mSocketHandler = null;
        mLiveUid = null;
    }

    private Emitter.Listener mConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Log.e(TAG, "--onConnect-->" + new Gson().toJson(args));
            conn();
        }
    };

    /**
     * Both connect and reconnect call conn, so the enter-room message is sent again after every
     * reconnection.
     */
    private Emitter.Listener mReConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {

            Log.e(TAG, "--reConnect-->" + args);
            conn();
        }
    };

    private Emitter.Listener mDisConnectListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(TAG, "--onDisconnect-->" + args);
            if (mSocketHandler != null) {
                // The DISCONN code reaches handleMessage, which takes no action on it.
                mSocketHandler.sendEmptyMessage(SOCKET_WHAT_DISCONN);
            }
        }
    };

    private Emitter.Listener mErrorListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(TAG, "--onConnectError-->" + args);
        }
    };

    private Emitter.Listener mTimeOutListener = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Log.e(TAG, "--onConnectTimeOut-->" + args);
        }
    };

    /**
     * 当用户打开播放器（进入房间时调用）
     */
    private void conn() {
        // Example: for room 42 the emitted JSON carries rid 42, t addroom, the stored user id,
        // name and avatar, and the current time as ts.
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.setRid(mLiveUid);
        liveChatBean.setMsg("进入直播间");
        liveChatBean.setT(Constants.SOCKET_ENTER_ROOM);
        liveChatBean.setUid(String.valueOf(SPUtils.getInstance().getInt("id")));
        liveChatBean.setUna(SPUtils.getInstance("share_data").getString("name"));
        liveChatBean.setUav(SPUtils.getInstance("share_data").getString("head"));
        liveChatBean.setTs(DateFormatUtil.getCurrentTime());
        Log.e(TAG, new Gson().toJson(liveChatBean));
        // Join messages and chat messages go out on the same back event, and t tells them apart.
        mSocket.emit(SOCKET_CONN, new Gson().toJson(liveChatBean));
    }


    private Emitter.Listener onConn = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            if (mSocketHandler != null) {
                // Gson serializes the payload, and the code takes the text under a nameValuePairs
                // key, which is the field name Gson reports for an org.json object. That text is
                // then parsed again as a fastjson object.
                JSONObject jsonObj = JSON.parseObject(new Gson().toJson(args[0]));
                String res = jsonObj.getString("nameValuePairs");
                JSONObject json = JSON.parseObject(res);
                Message msg = Message.obtain();
                msg.what = SOCKET_WHAT_CONN;
                msg.obj = json;
                // Posting the message moves the work from the socket's callback thread to the
                // handler's Looper thread.
                mSocketHandler.sendMessage(msg);
            }

        }
    };

    private Emitter.Listener onBroadcast = new Emitter.Listener() {

        @Override
        public void call(Object... args) {
            if (mSocketHandler != null) {

                try {
                    // A payload that is not an array throws ClassCastException, which the catch
                    // below logs and drops. Each array element becomes its own BROADCAST message.
                    JSONArray jsonArray = (JSONArray) args[0];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Message msg = Message.obtain();
                        msg.what = SOCKET_WHAT_BROADCAST;
                        msg.obj = jsonArray.getString(i);
                        if (mSocketHandler != null) {
                            mSocketHandler.sendMessage(msg);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };

    /**
     * Sends on the same back event as the join message, and does nothing when there is no socket.
     */
    public void send(LiveChatBean msgBean) {

        if (mSocket != null) {
            Log.e(TAG, new Gson().toJson(msgBean));
            mSocket.emit(SOCKET_CONN, new Gson().toJson(msgBean));
        }
    }

    /**
     * Turns posted messages into listener calls on its Looper's thread. Because the class is
     * static, it holds no implicit reference to the outer client.
     */
    private static class SocketHandler extends Handler {

        private WeakReference<SocketMessageListener> mWr;
        /**
         * This strong reference is used for all dispatch until release sets it to null.
         */
        private SocketMessageListener mListener;
        private String mLiveUid;

        public SocketHandler(SocketMessageListener listener) {

            mWr = new WeakReference<>(listener);
            this.mListener = mWr.get();
        }

        /**
         * 根据需要更新当前直播ID
         *
         * @param currentLiveUid 直播Uid
         */
        public void setLiveUid(String currentLiveUid) {
            mLiveUid = currentLiveUid;
        }

        @Override
        public void handleMessage(Message msg) {

            // After release, every message still queued is dropped here.
            if (mListener == null) {
                return;
            }
            switch (msg.what) {
                case SOCKET_WHAT_CONN:

                    // msg.obj is the fastjson object built in onConn, and Gson turns it back into
                    // JSON text for processBroadcast.
                    processBroadcast(new Gson().toJson(msg.obj));
                    break;

                // The broadcast and disconnect codes are accepted but cause no listener call.
                case SOCKET_WHAT_BROADCAST:

                    break;

                case SOCKET_WHAT_DISCONN:

                    break;

            }

        }

        /**
         * 推送
         *
         * @param obj String
         */
        private void processBroadcast(String obj) {
            LiveChatBean mLiveMessage;
            Log.e(TAG, "收到：" + obj);
            // fastjson maps the keys t, rid, uid, una, uav, msg and ts onto the bean's setters.
            mLiveMessage = JSON.parseObject(obj, LiveChatBean.class);
            String t = mLiveMessage.getT();

            // A message with no t makes this String switch throw NullPointerException, and types
            // outside the five cases are ignored. Example: t closeroom calls onLiveEnd without
            // passing the bean.
            switch (t) {
                case Constants.SOCKET_PUSH:
                    mListener.onPush(mLiveMessage);
                    break;

                case Constants.SOCKET_ENTER_ROOM:
                    mListener.onEnterRoom(mLiveMessage);
                    break;

                case Constants.SOCKET_CLOSE:
                    mListener.onLiveEnd();
                    break;
                case Constants.SOCKET_OUT:
                    mListener.onLeaveRoom(mLiveMessage);
                    break;

                case Constants.SOCKET_SEND_MSG:
                    mListener.onChat(mLiveMessage);
                    break;

            }
        }

        /**
         * 释放listener，当onDestroy时处理
         */
        public void release() {

            // Called from disConnect. It does not remove messages that are already queued, but
            // handleMessage drops them once the listener is null.
            mListener = null;
        }
    }

}
