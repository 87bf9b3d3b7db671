/*
 * Bottom popup with three linked wheels for province, city and county, all filled from
 * BaseApplication.getInstance().addressBens. setData fills wheel one with every province and
 * wheels two and three with the first province's cities and its first city's areas. After that,
 * onValueChange refills each lower wheel whenever a higher one moves. It records the chosen
 * indices in pick1num to pick3num and keeps the current province in selectedProvince. The right
 * button reads the displayed names at those indices, hands them to OnConfirm and dismisses, so
 * setData has to run before that button is used. Building the popup dims the host activity's
 * window right away, and the dismiss listener restores it.
 */
package com.brivatia.industry.widgets.morewindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.bean.AddressBean1;
import com.brivatia.industry.view.CustomNumberAddressPicker;

public class AddressPopup extends PopupWindow implements View.OnClickListener, NumberPicker.OnValueChangeListener {
    private Activity mActivty;
    private View view;//布局文件

    private CustomNumberAddressPicker picker1;
    private CustomNumberAddressPicker picker2;
    private CustomNumberAddressPicker picker3;
    private OnConfirm listener;
    /**
     * One province name per entry of addressBens, in the same order, so a wheel index is also an
     * addressBens index.
     */
    public String[] allProvince;
    /**
     * Index chosen on each wheel. Only onValueChange writes these, so they stay 0 until the user
     * scrolls a wheel.
     */
    private int pick1num;
    private int pick2num;
    private int pick3num;

    public AddressPopup(Activity activty) {
        super(activty);
        mActivty = activty;
        initViewData();
    }

    private void initViewData() {
        view = View.inflate(mActivty, R.layout.pop_choice_address, null);
        setContentView(view);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        // 动画效果 从下到上 从上到下
        setAnimationStyle(R.style.AnimBelowSkip);
        // 背景颜色全透明
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 初始化
        view.findViewById(R.id.tv_left).setOnClickListener(this);
        // The title is hidden with INVISIBLE rather than GONE, so it still takes its space and
        // keeps the left and right buttons in place.
        view.findViewById(R.id.tv_title).setVisibility(View.INVISIBLE);

        TextView mTvBtnRight = view.findViewById(R.id.tv_right);
        mTvBtnRight.setOnClickListener(this);
        mTvBtnRight.setVisibility(View.VISIBLE);

        picker1 = view.findViewById(R.id.picker);
        picker2 = view.findViewById(R.id.picker2);
        picker3 = view.findViewById(R.id.picker3);

        //设置选择器，不可编辑输入
        picker1.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker2.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker3.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //当选择器数据改变时触发监听事件
        picker1.setOnValueChangedListener(this);
        picker2.setOnValueChangedListener(this);
        picker3.setOnValueChangedListener(this);

        // 将布局设置给view，并添加触摸事件的监听器
        view.setOnTouchListener(new View.OnTouchListener() {
            // 触摸事件，在这里主要是实现点击触摸范围时
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 布局根据自己的需求做处理
                int top = view.findViewById(R.id.ll_pop_main).getTop();// 得到选择布局所在顶部位置
                // These bounds are compared with the touch point to tell a tap on the picker panel
                // from a tap on the dimmed area around it.
                int bottom = view.findViewById(R.id.ll_pop_main).getBottom();// 得到选择布局所在底部位置
                int left = view.findViewById(R.id.ll_pop_main).getLeft();// 得到选择布局所在的左侧位置
                int right = view.findViewById(R.id.ll_pop_main).getRight();// 得到选择布局所在的右侧位置
                int x = (int) event.getX();
                int y = (int) event.getY();

                // 触摸方法合理的使用范围
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a finger lift outside the panel's rectangle closes the popup. The
                    // listener returns true for every event, so the root view consumes all touches
                    // it receives.
                    if (y < top || y > bottom || x < left || x > right) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        WindowManager.LayoutParams window = mActivty.getWindow().getAttributes();
        // Dims the activity behind the popup to 30% opacity. This happens when the popup is built,
        // not when it is shown.
        window.alpha = 0.3f;
        mActivty.getWindow().setAttributes(window);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams window = mActivty.getWindow().getAttributes();
                // Restores full opacity whenever the popup closes, whether from the buttons, an
                // outside tap or any other dismiss.
                window.alpha = 1f;
                mActivty.getWindow().setAttributes(window);
            }
        });
    }

    /**
     * The province whose cities are on wheel two. The wheel-two branch of onValueChange reads its
     * city list from here rather than from addressBens.
     */
    AddressBean1 selectedProvince;

    public void setData() {

        // With no address data loaded yet, the wheels are left unfilled and allProvince stays
        // null.
        if (BaseApplication.getInstance().addressBens == null) return;
        //设置每个选择器所对应的值
        allProvince = new String[BaseApplication.getInstance().addressBens.size()];
        for (int i = 0; i < BaseApplication.getInstance().addressBens.size(); i++) {
            allProvince[i] = BaseApplication.getInstance().addressBens.get(i).getName();
        }
        setPicker(picker1, allProvince);
        // Matches the wheels, which setPicker resets to index 0, so wheel two's later changes are
        // resolved against the first province.
        selectedProvince = BaseApplication.getInstance().addressBens.get(0);

        String[] allCity = new String[BaseApplication.getInstance().addressBens.get(0).getCityList().size()];
        for (int i = 0; i < BaseApplication.getInstance().addressBens.get(0).getCityList().size(); i++) {
            allCity[i] = BaseApplication.getInstance().addressBens.get(0).getCityList().get(i).getName();
        }
        setPicker(picker2, allCity);

        String[] allCountiy = new String[BaseApplication.getInstance().addressBens.get(0).getCityList().get(0).getAreaList().size()];
        for (int i = 0; i < BaseApplication.getInstance().addressBens.get(0).getCityList().get(0).getAreaList().size(); i++) {
            allCountiy[i] = BaseApplication.getInstance().addressBens.get(0).getCityList().get(0).getAreaList().get(i).getName();
        }
        setPicker(picker3, allCountiy);
    }


    /**
     * 选择器的工具类
     */
    //传入选择器所需要的数据并设置
    public void setPicker(CustomNumberAddressPicker picker, String[] values) {
        // The order of the two calls below depends on whether the list grows or shrinks. Each
        // order keeps the displayed array at least as long as the wheel's range at every step.
        // Shrinking from 10 entries (max 9) to 3: setMaxValue(2) runs first, then the 3 names.
        // Growing from 3 to 10: the 10 names are set while max is still 2, then max becomes 9. An
        // empty array clamps max to 0.
        int currentMax = picker.getMaxValue();
        int maxValue = values.length - 1;
        if (maxValue < 0) {
            maxValue = 0;
        }
        if (maxValue > currentMax) {  //当所选数据大于当前的数据时的处理方案
            picker.setDisplayedValues(values);  //更改选择器数据的代码，不能颠倒
            picker.setMaxValue(maxValue);   //更改选择器长度的代码，不能颠倒
        } else {  //当所选数据不大于当前的数据时的处理方案
            picker.setMaxValue(maxValue);  //更改选择器长度的代码，不能颠倒
            picker.setDisplayedValues(values);  //更改选择器数据的代码，不能颠倒
        }
        picker.setMinValue(0);  //当所选的最小值为0
        // Every refill starts the wheel at its first entry. A programmatic setValue does not fire
        // onValueChange, so callers reset their own pick indices.
        picker.setValue(0);     //设置所选的值为0

    }


    /**
     * 选择器的监听事件
     */
    //点击取消与确定时的监听事件
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_left) {
            dismiss();
        } else if (v.getId() == R.id.tv_right) {
            //三个选择器的值
            String province = picker1.getDisplayedValues()[pick1num];
            String city = picker2.getDisplayedValues()[pick2num];
            String county = picker3.getDisplayedValues()[pick3num];
            if (listener != null) {
                listener.confirm(province, city, county);
            }
            dismiss();
        }
    }


    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // A new province rebuilds wheel two from that province's cities and wheel three from its
        // first city's areas, then sets both lower indices to 0 to match the reset wheels.
        if (picker == picker1) {
            //在第一个选择器，改变的时候也改变第二个选择器的值和第三个选择器的值
            String[] allCity = new String[BaseApplication.getInstance().addressBens.get(newVal).getCityList().size()];
            for (int i = 0; i < BaseApplication.getInstance().addressBens.get(newVal).getCityList().size(); i++) {
                allCity[i] = BaseApplication.getInstance().addressBens.get(newVal).getCityList().get(i).getName();
            }
            setPicker(picker2, allCity);

            // Updated here so that a later scroll of wheel two reads cities from the newly chosen
            // province.
            selectedProvince = BaseApplication.getInstance().addressBens.get(newVal);
            String[] allCountiy = new String[BaseApplication.getInstance().addressBens.get(newVal).getCityList().get(0).getAreaList().size()];
            for (int i = 0; i < BaseApplication.getInstance().addressBens.get(newVal).getCityList().get(0).getAreaList().size(); i++) {
                allCountiy[i] = BaseApplication.getInstance().addressBens.get(newVal).getCityList().get(0).getAreaList().get(i).getName();
            }
            setPicker(picker3, allCountiy);
            pick1num = newVal;
            pick2num = 0;
            pick3num = 0;
        } else if (picker == picker2) {
            //在第二个选择器，改变的时候也改变第三个选择器的值
            if (selectedProvince != null) {
                // Resolves against the stored province, so it must match picker1's current
                // selection.
                String[] allCountiy = new String[selectedProvince.getCityList().get(newVal).getAreaList().size()];
                for (int i = 0; i < selectedProvince.getCityList().get(newVal).getAreaList().size(); i++) {
                    allCountiy[i] = selectedProvince.getCityList().get(newVal).getAreaList().get(i).getName();
                }
                setPicker(picker3, allCountiy);
                // A new city only refills wheel three, so the county index goes back to 0 while
                // the province index stays as it is.
                pick2num = newVal;
                pick3num = 0;
            }

        } else if (picker == picker3) {
            // Wheel three has nothing below it, so only its index is recorded.
            pick3num = newVal;
        }
    }

    public void setOnConfirm(OnConfirm listener) {
        this.listener = listener;
    }

    public interface OnConfirm {
        void confirm(String province, String city, String county);
    }
}
