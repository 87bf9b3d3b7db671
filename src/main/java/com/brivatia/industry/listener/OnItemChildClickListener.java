/*
 * Two child-click hooks: one taking a position and a string, one taking nothing.
 */
package com.brivatia.industry.listener;

public interface OnItemChildClickListener {
    void onItemChildClickWith(int position, String str);

    void onItemChildClick();
}
