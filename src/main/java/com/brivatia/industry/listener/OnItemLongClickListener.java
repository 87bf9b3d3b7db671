/*
 * Long-press hook handed the RecyclerView ViewHolder, its position and the pressed View.
 */
package com.brivatia.industry.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描   述：长按监听
 */

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder vh, int position, View v);
}
