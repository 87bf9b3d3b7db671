/*
 * Sets up the application-wide singleton, the utility library and the default refresh header and
 * footer, then loads the province, city and district list from an asset once at startup.
 */
package com.brivatia.industry.base;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.brivatia.industry.bean.AddressBean1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化工具库，载入省市区数据。
 */
public class BaseApplication extends Application {

    /**
     * Set in onCreate. getInstance returns null before then, and getContext throws.
     */
    private static BaseApplication instance;

    /** 省 - 市 - 区，供地址选择使用 */
    public List<AddressBean1> addressBens = new ArrayList<>();

    static {
        // 下拉刷新、上拉加载的默认头部和底部
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must run before SPUtils is used, which ApiRequest's token header does on every request.
        Utils.init(this);
        // Try-with-resources closes the asset stream. Any read or parse error is caught and
        // logged, leaving addressBens as the empty list it started with.
        try (Reader reader = new InputStreamReader(getAssets().open("address.json"), "UTF-8")) {
            addressBens = new Gson().fromJson(reader, new TypeToken<List<AddressBean1>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
