/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: written from this app's calls only. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told which row of each column was chosen when the options picker is confirmed.
 * Columns that are not shown report 0.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
