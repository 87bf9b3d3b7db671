/*
 * Generic one-method callback that subclasses implement to receive a T value.
 */
package com.brivatia.industry.interfaces;

public abstract class CommonCallback<T> {
    public abstract void callback(T data);
}
