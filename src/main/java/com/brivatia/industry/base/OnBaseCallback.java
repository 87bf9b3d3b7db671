/*
 * Generic callback: onSuccess receives the parsed result, and onFailed receives a message string.
 */
package com.brivatia.industry.base;

/**
 * 请求结果回调
 */
public interface OnBaseCallback<T> {

    void onSuccess(T t);

    void onFailed(String msg);
}
