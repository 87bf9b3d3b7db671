/*
 * Carries one live-room chat or control message between the app and the socket server.
 * SocketChatUtil and SocketClient fill it through the setters and serialize it with Gson. Incoming
 * text is parsed back into it with fastjson, which builds it with the no-argument constructor and
 * fills it through the setters.
 */
package com.brivatia.industry.socket;

/**
 * 聊天类
 */
public class LiveChatBean {

    /**
     * Gson writes these short field names as the JSON keys, so renaming a field changes the wire
     * format. The constructor's parameters show each field's role. The value of t decides which
     * listener callback an incoming message reaches.
     */
    private String t;
    private String rid;
    private String uid;
    private String una;
    private String uav;
    private String msg;
    private String ts;

    /**
     * Needed by fastjson, which creates the object empty before setting its fields.
     */
    public LiveChatBean() {
    }

    public LiveChatBean(String messageType, String roomId, String uid, String userName, String userHead, String msg, String timestamp) {
        this.t = messageType;
        this.rid = roomId;
        this.uid = uid;
        this.una = userName;
        this.uav = userHead;
        this.msg = msg;
        this.ts = timestamp;
    }

    @Override
    public String toString() {
        return "LiveChatBean{" +
                "消息类型='" + t + '\'' +
                ", 房间ID='" + rid + '\'' +
                ", 用户ID='" + uid + '\'' +
                ", 用户名='" + una + '\'' +
                ", 用户头像='" + uav + '\'' +
                ", 消息='" + msg + '\'' +
                ", 时间戳='" + ts + '\'' +
                '}';
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUna() {
        return una;
    }

    public void setUna(String una) {
        this.una = una;
    }

    public String getUav() {
        return uav;
    }

    public void setUav(String uav) {
        this.uav = uav;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
