package com.brivatia.industry.ui.activity;

/**
 * 服务机构数据库 (HomeFragment's grid, id 77): ExpertDataBaseActivity for the service institutions.
 */
public class ServiceDataBaseActivity extends ExpertDataBaseActivity {

    @Override
    protected int getType() {
        // Only this type and the title differ from ExpertDataBaseActivity.
        return 2;
    }

    @Override
    protected String getTitleText() {
        return "服务机构数据库";
    }
}
