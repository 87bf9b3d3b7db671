/*
 * Fills a single download card from an ActiveDelBean.DataBean: a price label, the file name, the
 * size in megabytes and a no-data state. Taps on the download text go to a listener supplied by
 * the caller. The lifecycle and loadData follow the base one-shot pattern.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.ActiveDelBean;

import java.math.BigDecimal;

public class ActiveHolder4 extends AbsMainViewHolder implements View.OnClickListener {

    private TextView fee, sum, tv_title1, tv_size, download;
    private LinearLayout ll1;
    private TextView noData;

    public ActiveHolder4(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        fee = findViewById(R.id.fee);
        sum = findViewById(R.id.sum);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_size = findViewById(R.id.tv_size);
        download = findViewById(R.id.download);
        ll1 = findViewById(R.id.ll1);
        noData = findViewById(R.id.noData);
    }

    private boolean mPaused;

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowed() && mPaused) {
            loadData();
        }
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if (isFirstLoadData()) {
            showData();
        }
    }

    /**
     * data must not be null. The file field alone decides whether noData is shown and, further
     * down, whether ll1 is hidden.
     */
    public void setDownloadList(ActiveDelBean.DataBean data, OndownloadListener ondownloadListener) {
        if (TextUtils.isEmpty(data.getFile())) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        // This first text is always replaced by one of the branches below.
        fee.setText(data.getIntegral() + "");
        // Cost 0 gives "免费" in pgb colour. Otherwise, pay equal to 1 gives "已支付" and leaves the
        // text colour unchanged. Any other pay value gives the cost followed by "积分" in text_hand
        // colour, for example 50 becomes "50积分".
        if (data.getIntegral() == 0) {
            fee.setTextColor(mContext.getResources().getColor(R.color.pgb));
            fee.setText("免费");
        } else {
            if (data.getPay() == 1) {
                fee.setText("已支付");
            } else {
                fee.setTextColor(mContext.getResources().getColor(R.color.text_hand));
                fee.setText(data.getIntegral() + "积分");
            }
        }

        if (TextUtils.isEmpty(data.getFile())) {
            ll1.setVisibility(View.GONE);
        } else {
            ll1.setVisibility(View.VISIBLE);
        }
        // For example, title "report" and suffix "pdf" give "report.pdf".
        tv_title1.setText(data.getTitle() + "." + data.getSuffix());
        // Converts bytes to megabytes and rounds half-up to two places. 1572864 becomes 1.5 and is
        // shown as "1.5M" because doubleValue drops trailing zeros. 1000000 becomes 0.9536… and is
        // shown as "0.95M".
        Double a = Double.valueOf(data.getSize()) / 1024 / 1024;
        BigDecimal bg = new BigDecimal(a);
        double f1 = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_size.setText(f1 + "M");

        // Each call replaces the click listener. A null ondownloadListener is checked at click
        // time, and the tap is then ignored.
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ondownloadListener == null) return;
                ondownloadListener.ondownload(download);
            }
        });


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    private void showData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activeholder4;
    }

    /**
     * Gets the download TextView itself, so the caller can change its text or state.
     */
    public interface OndownloadListener {
        void ondownload(TextView download);
    }
}
