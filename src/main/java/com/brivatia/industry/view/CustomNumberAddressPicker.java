/*
 * Extends NumberPicker to restyle its text field and to recolor the selection divider. Every
 * addView overload funnels into the three-argument one, which hands each new child to
 * setNumberPicker so EditText children get black 14 sp text. setNumberPickerDividerColor works
 * apart from that: it finds NumberPicker's private divider field by reflection and writes a white
 * drawable into it.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.brivatia.industry.R;

import java.lang.reflect.Field;

/**
 * 省市区选择
 */
public class CustomNumberAddressPicker extends NumberPicker {

    public CustomNumberAddressPicker(Context context, AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomNumberAddressPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberAddressPicker(Context context) {
        super(context);
    }

    @Override
    public void addView(View child) {
        addView(child, null);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Index -1 appends at the end, and routing here sends every add path through the styling
        // overload.
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        setNumberPicker(child);
    }

    public void setNumberPicker(View child) {
        if (child instanceof EditText) {
            ((EditText) child).setTextColor(getResources().getColor(R.color.text_black));
            ((EditText) child).setTextSize(14);
        }
    }

    /**
     * 设置分割线的颜色值
     *
     * @param view  the target picker view
     */
    public void setNumberPickerDividerColor(NumberPicker view){
        // Only fields declared by NumberPicker itself are listed. If none is named
        // mSelectionDivider, the loop ends with no change, and the break stops it after the first
        // match.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                // The field is private, so set would fail without this.
                pf.setAccessible(true);
                try {
                    // The drawable is set on the picker passed in, not on this instance.
                    pf.set(view, new ColorDrawable(Color.WHITE));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
