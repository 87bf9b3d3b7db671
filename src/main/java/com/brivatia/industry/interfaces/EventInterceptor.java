/*
 * Single-method hook whose event method returns a boolean to its caller.
 */
package com.brivatia.industry.interfaces;

public interface EventInterceptor {
    boolean event();
}
