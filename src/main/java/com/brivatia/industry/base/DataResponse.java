package com.brivatia.industry.base;

/**
 * 接口返回值的公共部分：code 200 为成功，msg 为提示信息。
 * 各返回值类继承它并声明自己的 data。
 */
public class DataResponse {

    /**
     * Public, so Gson and callers can read the field directly; the getters return the same values.
     */
    public int code;

    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
