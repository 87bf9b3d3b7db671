/*
 * An empty class with no members. LemonHelloInfoUtils uses its own nested interface instead.
 */
package com.brivatia.industry.util;

public class OnLemonHelloAction {
}
