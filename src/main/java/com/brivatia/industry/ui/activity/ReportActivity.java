/*
 * Lets the user pick one reason from a radio group and submits it through MainHttpUtils.report,
 * together with the id and type extras from the launching intent. A successful answer shows a
 * toast and closes the screen.
 */
package com.brivatia.industry.ui.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.util.MainHttpUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 举报：选一个原因提交。extras：id 被举报内容的 id，type 1 活动、2 知识、4 问答。
 */
public class ReportActivity extends BaseActivity {

    @BindView(R.id.rg_reason)
    RadioGroup rgReason;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initVariables() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("举报");
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById returns null
        // for it, so the check below catches an empty choice.
        RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.showShort("请选择举报原因");
            return;
        }
        // The reason is sent as the button's visible label, and missing id or type extras fall
        // back to 0.
        MainHttpUtils.report(checked.getText().toString(), getIntent().getIntExtra("id", 0),
                getIntent().getIntExtra("type", 0), result -> {
                    ToastUtils.showShort("举报成功");
                    // finish is reached only from this callback, so the screen stays open until
                    // report answers.
                    finish();
                });
    }
}
