package com.brivatia.industry.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.fragment.JobSearchFragment;

/**
 * The job tab of the home search: the job ads whose texts hold the keyword, in a JobSearchFragment
 * (index 0, the job ads), whose rows open JobDelActivity as JobFragment's do.
 */
public class HomeSearchHolder5 extends AbsMainViewHolder {

    String search;

    public HomeSearchHolder5(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_search_job;
    }

    @Override
    public void init() {
    }

    /**
     * Must come before the first loadData: the fragment is built only once, so a later keyword is
     * not passed on.
     */
    public void setSearch(String search) {
        this.search = search;
    }

    @Override
    public void loadData() {
        // mContext must be a FragmentActivity whose layout holds job_search_frame.
        if (isFirstLoadData()) {
            ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction()
                    .replace(R.id.job_search_frame, JobSearchFragment.newInstance(0, search)).commit();
        }
    }
}
