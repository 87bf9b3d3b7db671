/*
 * Shows the user's full exchange history by placing one OrderListFragment, built with -1, into the
 * fl_content container under a fixed title.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.ui.fragment.OrderListFragment;

/*
 * 兑换记录：我的全部订单
 */
public class ExchangeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("兑换记录");
        // Only a fresh start adds the fragment, because after recreation the fragment manager
        // restores it and adding again would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, OrderListFragment.newInstance(-1)).commit();
        }
    }

    @Override
    protected void loadData() {

    }
}
