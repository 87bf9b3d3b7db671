/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: written from this app's calls only. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Told the date chosen in a time picker (see TimePickerView.returnData()). */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
