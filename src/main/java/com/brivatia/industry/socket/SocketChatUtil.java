/*
 * Builds an outgoing chat message for one live room and sends it through a given SocketClient.
 */
package com.brivatia.industry.socket;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.util.DateFormatUtil;

/**
 * socket处理消息
 */
public class SocketChatUtil {

    /**
     * Room id that is written into every message's rid field.
     */
    private String mLiveUid;

    public SocketChatUtil(String liveUid) {
        this.mLiveUid = liveUid;
    }


    /**
     * 发送消息
     *
     * @param msg 内容
     */
    public void sendChatMessage(SocketClient mClient, String type, String msg) {
        // A missing client makes the call a silent no-op.
        if (mClient == null) {
            return;
        }
        LiveChatBean liveChatBean = new LiveChatBean();
        liveChatBean.setRid(mLiveUid);
        liveChatBean.setMsg(msg);
        liveChatBean.setT(type);
        // The identity is read from local preferences on each send. The user id comes from the
        // default store as an int, while the name and avatar come from the share_data store.
        liveChatBean.setUid(String.valueOf(SPUtils.getInstance().getInt("id")));
        liveChatBean.setUna(SPUtils.getInstance("share_data").getString("name"));
        liveChatBean.setUav(SPUtils.getInstance("share_data").getString("head"));
        liveChatBean.setTs(DateFormatUtil.getCurrentTime());
        mClient.send(liveChatBean);
    }
}
