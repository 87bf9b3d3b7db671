/*
 * Adds a shown flag that callers set and a one-shot first-load flag, so subclasses can run their
 * first load from loadData only once while the page is visible.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.view.ViewGroup;

public abstract class AbsMainViewHolder extends AbsViewHolder {

    private boolean mShowed;
    protected boolean mFirstLoadData = true;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }


    public void loadData() {

    }


    /**
     * Returns true on the first call only and clears the flag as it does so. Later calls return
     * false unless a subclass sets mFirstLoadData back to true.
     */
    protected boolean isFirstLoadData() {
        if (mFirstLoadData) {
            mFirstLoadData = false;
            return true;
        }
        return false;
    }

    public void setShowed(boolean showed) {
        mShowed = showed;
    }

    public boolean isShowed() {
        return mShowed;
    }
}
