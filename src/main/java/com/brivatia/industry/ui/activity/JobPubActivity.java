/*
 * Offers a choice between two publish screens. The header back button closes this screen, and each
 * of two rows opens a form activity with a type extra. Clicks on all three views arrive through
 * onViewClicked, which the binding class wires up.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;

public class JobPubActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    /**
     * Reused for each row click; it holds the last intent started.
     */
    Intent mIntent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_pub;
    }

    @Override
    protected void initVariables() {
        tvTitle.setText("发布");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.rl1, R.id.rl2})
    public void onViewClicked(View view) {
        // rl1 opens PubJobActivity with type 1; rl2 opens PubJobRecruitActivity with type 0.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl1:
                mIntent = new Intent(this, PubJobActivity.class);
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                break;
            case R.id.rl2:
                mIntent = new Intent(this, PubJobRecruitActivity.class);
                mIntent.putExtra("type", 0);
                startActivity(mIntent);
                break;
        }
    }

}
