/*
 * Pages through a fixed list of ready-made views. Each page's view is added to the pager container
 * when the pager asks for it and removed when the pager drops it. The view itself also serves as
 * the page key.
 */
package com.brivatia.industry.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<? extends View> mViewList;//填充不同页面的内容

    public ViewPagerAdapter(List<? extends View> viewList) {
        this.mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        //添加页卡之间的View,调用 destroyItem() 方法前会
        //自动调用

        View view = mViewList.get(position);
        // Each view must have no parent at this point, because addView throws if the child is
        // already attached. The views in the list are reused, not recreated, so the removal in
        // destroyItem is what lets a page be added again later.
        container.addView(view);

        // Returning the view itself as the key is what lets isViewFromObject match a page by
        // identity.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        //移除页卡之间的View
        container.removeView(mViewList.get(position));
    }

    //在 instantiateItem() 方法执行完后会调用
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        //判断PagerView是不是同一个Object
        return view == o;
    }
}
