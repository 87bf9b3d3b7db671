/*
 * An empty serializable type that declares no fields or behaviour.
 */
package com.brivatia.industry.bean;

import java.io.Serializable;

public class CancellationBean implements Serializable {
}
