/*
 * Base for views built around one inflated layout. The constructor inflates getLayoutId into
 * mContentView without attaching it, then calls init, where subclasses look up child views through
 * findViewById. Callers attach and detach the view with addToParent and removeFromParent. They
 * forward host lifecycle events through the LifeCycleListener methods, which here only log, using
 * the simple class name as the tag.
 */
package com.brivatia.industry.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.CallSuper;

import com.brivatia.industry.interfaces.LifeCycleListener;
import com.brivatia.industry.util.ClickUtil;
import com.just.agentweb.LogUtils;

public abstract class AbsViewHolder implements LifeCycleListener {

    protected String mTag = this.getClass().getSimpleName();
    protected Context mContext;
    protected View mContentView;
    protected ViewGroup mParentView;

    public abstract void init();

    protected abstract int getLayoutId();

    protected void processArguments(Object... args) {

    }

    /**
     * init runs inside this constructor, before any subclass field initializers. So init must not
     * rely on subclass fields that get their values in their own declarations.
     */
    public AbsViewHolder(Context context, ViewGroup parentView) {

        mContext = context;
        mParentView = parentView;
        // Passing the parent lets it supply layout params, but attachToRoot is false, so the view
        // is added only when addToParent is called.
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), mParentView, false);
        init();
    }

    /**
     * processArguments runs before mContext and the views are set, so overrides cannot use them. A
     * subclass field written there may later be reset by that field's own declaration initializer.
     */
    public AbsViewHolder(Context context, ViewGroup parentView, Object... args) {
        processArguments(args);
        mContext = context;
        mParentView = parentView;
        mContentView = LayoutInflater.from(context).inflate(getLayoutId(), mParentView, false);
        init();
    }

    /**
     * Searches only inside the inflated layout, and the result is cast to whatever type the caller
     * assigns it to.
     */
    protected <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    @CallSuper
    @Override
    public void onCreate() {
        LogUtils.e(mTag, "lifeCycle-----onCreate----->");
    }

    @CallSuper
    @Override
    public void onStart() {
        LogUtils.e(mTag, "lifeCycle-----onStart----->");
    }

    @CallSuper
    @Override
    public void onReStart() {
        LogUtils.e(mTag, "lifeCycle-----onReStart----->");
    }

    @CallSuper
    @Override
    public void onResume() {
        LogUtils.e(mTag, "lifeCycle-----onResume----->");
    }

    @CallSuper
    @Override
    public void onPause() {
        LogUtils.e(mTag, "lifeCycle-----onPause----->");
    }

    @CallSuper
    @Override
    public void onStop() {
        LogUtils.e(mTag, "lifeCycle-----onStop----->");
    }

    @CallSuper
    @Override
    public void onDestroy() {
        LogUtils.e(mTag, "lifeCycle-----onDestroy----->");
    }

    /**
     * Does nothing if either view is missing. A second call would try to add a view that already
     * has a parent, which Android rejects.
     */
    public void addToParent() {
        if (mParentView != null && mContentView != null) {
            mParentView.addView(mContentView);
        }
    }

    /**
     * Uses the view's actual parent rather than mParentView, so it detaches the view wherever it
     * was added. mContentView must not be null.
     */
    public void removeFromParent() {
        ViewParent parent = mContentView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mContentView);
        }
    }

    /**
     * Does nothing when the context is not an Activity, for example an application context.
     */
    public void finishAcitivty() {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Only logs here; subclasses can override it to free their own resources.
     */
    public void release(){
        LogUtils.e(mTag, "release-------->");
    }
}
