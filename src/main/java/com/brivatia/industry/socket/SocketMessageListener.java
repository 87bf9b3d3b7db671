package com.brivatia.industry.socket;

/**
 * socket接收消息回调
 */
public interface SocketMessageListener {

    /**
     * socket连接成功
     */
    void onConnect(boolean isReConnect);

    /**
     * socket连接断开
     */
    void onDisConnect();

    /**
     * 房间发推/送礼
     * @param bean
     */
    void onPush(LiveChatBean bean);

    /**
     * 聊天
     *  @param bean
     */
    void onChat(LiveChatBean bean);

    /**
     * 直播结束
     */
    void onLiveEnd();

    /**
     * 进入房间
     * @param bean
     */
    void onEnterRoom(LiveChatBean bean);


    /**
     * 离开房间
     * @param bean
     */
    void onLeaveRoom(LiveChatBean bean);

}
