/*
 * An empty application-level Glide module. Its @GlideModule annotation lets Glide's annotation
 * processor register it and generate the app's generated Glide API.
 */
package com.brivatia.industry.util;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
