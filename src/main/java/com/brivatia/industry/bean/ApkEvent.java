/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.brivatia.industry.bean;

public class ApkEvent {
}
