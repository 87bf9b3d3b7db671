/*
 * Holds the socket.io event names, the Handler message codes that carry socket events to the
 * handler thread, and the values of a chat message's t field that SocketClient dispatches on.
 */
package com.brivatia.industry.socket;

/**
 * socket常量
 */
public class Constants {

    public static final String SOCKET_CONN = "back";
    public static final String SOCKET_SEND = "broadcast";
    public static final String SOCKET_BROADCAST = "broadcastingListen";
    /**
     * These are Message.what codes, not socket events; SocketHandler switches on them.
     */
    public static final int SOCKET_WHAT_CONN = 0;
    public static final int SOCKET_WHAT_BROADCAST = 1;
    public static final int SOCKET_WHAT_DISCONN = 2;

    //消息通知
    public static final String SOCKET_PUSH = "push"; //房间通知

    public static final String SOCKET_ENTER_ROOM = "addroom"; //进入房间

    public static final String SOCKET_OUT = "leaveroom"; //退出房间

    public static final String SOCKET_CLOSE = "closeroom"; //直播结束

    public static final String SOCKET_SEND_MSG = "sendMsg"; //房间内容信息

}
