/*
 * Immutable pair of ints set once in the constructor and read back through getters.
 */
package com.brivatia.industry.base;

/**
 * 点赞状态变化：msg 为点赞状态，num 为点赞数
 */
public class MessageEvent {

    private int msg;
    private int num;

    public MessageEvent(int msg, int num) {
        this.msg = msg;
        this.num = num;
    }

    public int getMsg() {
        return msg;
    }

    public int getNum() {
        return num;
    }
}
