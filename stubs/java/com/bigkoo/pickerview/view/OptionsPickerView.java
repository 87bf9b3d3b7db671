/* Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves: written from this app's calls only. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * A bottom dialog with up to three independent scrolling columns, a "取消" and a "确定" button.
 * Confirming reports the chosen row of each column to the OnOptionsSelectListener.
 * The lists are read each time the picker is shown, so items added after setNPicker appear.
 */
public class OptionsPickerView<T> {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private final Dialog dialog;
    private final View confirmView;
    private final List<?>[] items = new List<?>[3];

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int dividerColor) {
        this.listener = listener;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = PickerDialog.buttonBar(context,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirm(v);
                    }
                });
        confirmView = bar.getChildAt(bar.getChildCount() - 1);
        root.addView(bar);
        root.addView(PickerDialog.divider(context, dividerColor));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = PickerDialog.dp(context, 8);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < columns.length; i++) {
            columns[i] = PickerDialog.column(context);
            row.addView(columns[i], new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog = PickerDialog.create(context, root);
    }

    /** Three columns that do not depend on each other; a null list hides its column. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        items[0] = options1Items;
        items[1] = options2Items;
        items[2] = options3Items;
        refresh();
    }

    public void show() {
        refresh();
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void confirm(View v) {
        dismiss();
        if (items[0] == null || items[0].isEmpty()) {
            return; // nothing to choose from
        }
        int[] chosen = new int[3];
        for (int i = 0; i < 3; i++) {
            chosen[i] = columns[i].getVisibility() == View.VISIBLE ? columns[i].getValue() : 0;
        }
        if (listener != null) {
            listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v != null ? v : confirmView);
        }
    }

    private void refresh() {
        for (int i = 0; i < 3; i++) {
            List<?> list = items[i];
            if (list == null || list.isEmpty()) {
                columns[i].setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                PickerDialog.setItems(columns[i], 0, new String[]{""});
                continue;
            }
            String[] labels = new String[list.size()];
            for (int j = 0; j < labels.length; j++) {
                labels[j] = textOf(list.get(j));
            }
            columns[i].setVisibility(View.VISIBLE);
            PickerDialog.setItems(columns[i], 0, labels);
        }
    }

    /** The item's getPickerViewText() if it has one, else its toString(). */
    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof CharSequence) {
            return item.toString();
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            Object text = method.invoke(item);
            return text == null ? "" : text.toString();
        } catch (Exception e) {
            return item.toString();
        }
    }
}
