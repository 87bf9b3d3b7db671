/*
 * Defers a fragment's first load until it is both visible and has a view. setUserVisibleHint and
 * onViewCreated each record their part and call checkFirstVisible, which fires
 * onFragmentFirstVisible once.
 */
package com.brivatia.industry.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载的 Fragment 基类：第一次对用户可见时调用 onFragmentFirstVisible。
 */
public class BaseFragment extends Fragment {

    protected Context mContext;

    private boolean mVisible;
    private boolean mFirstVisible = true;
    private boolean mViewCreated;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mVisible = isVisibleToUser;
        checkFirstVisible();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        // Re-reads the hint here because setUserVisibleHint may have been called before the view
        // existed. For example, if the hint becomes true first and the view is created later, the
        // hook fires at this point.
        mVisible = getUserVisibleHint();
        checkFirstVisible();
    }

    /**
     * mFirstVisible is cleared before the hook runs, so it fires at most once per instance, even
     * if the view is later recreated.
     */
    private void checkFirstVisible() {
        if (mVisible && mViewCreated && mFirstVisible) {
            mFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    protected void onFragmentFirstVisible() {

    }

    protected boolean isFragmentVisible() {
        return mVisible;
    }
}
