/*
 * Daily check-in panel. setData fills a title, the streak count and one equal-width cell per
 * BonusBean, highlighting days already checked in. show attaches the panel to its parent, and the
 * close button detaches it.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatia.industry.R;
import com.brivatia.industry.bean.BonusBean;

import java.util.List;

/**
 * 每日签到弹窗：每天的积分（已签到的高亮）、连续签到天数，盖在首页上
 */
public class BonusViewHolder extends AbsViewHolder {

    private TextView mTitle;
    private TextView mDays;
    private LinearLayout mList;

    public BonusViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_bonus;
    }

    @Override
    public void init() {
        mTitle = findViewById(R.id.bonus_title);
        mDays = findViewById(R.id.bonus_days);
        mList = findViewById(R.id.bonus_list);
        findViewById(R.id.bonus_close).setOnClickListener(v -> removeFromParent());
    }

    /** isReport：这次请求刚签到 */
    public BonusViewHolder setData(List<BonusBean> list, int dayCount, boolean isReport) {
        // The points for the day just checked in are read at index dayCount - 1, so the list must
        // hold at least dayCount entries when isReport is true. For example, a dayCount of 3 shows
        // the third bean's points.
        mTitle.setText(isReport && dayCount > 0 ? "签到成功 +" + list.get(dayCount - 1).getPoints() + "积分" : "今日已签到");
        mDays.setText("已连续签到" + dayCount + "天");
        // The cells are rebuilt from scratch on each call, so calling setData again replaces the
        // old cells instead of adding to them.
        mList.removeAllViews();
        for (BonusBean bean : list) {
            TextView day = new TextView(mContext);
            day.setGravity(Gravity.CENTER);
            day.setText("第" + bean.getDay() + "天\n+" + bean.getPoints());
            day.setTextColor(mContext.getResources().getColor(bean.isReport() ? R.color.white : R.color.text_black));
            day.setBackgroundResource(bean.isReport() ? R.color.colorblue : R.color.lgray);
            // A width of 0 with weight 1 splits the row evenly, so seven beans each take a seventh
            // of the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // These margins are raw pixels, not dp.
            params.setMargins(2, 0, 2, 0);
            mList.addView(day, params);
        }
        return this;
    }

    public void show() {
        // Removal comes first, so a call made while the panel is already attached starts from the
        // detached state.
        removeFromParent();
        addToParent();
    }
}
