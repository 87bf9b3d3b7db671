/*
 * Holds two text views for a teacher's name and details, which callers fill through setContent.
 * init must run before setContent, because it is what looks up the views. onResume calls loadData
 * only when the holder is shown and was paused before, and loadData calls isFirstLoadData without
 * using its result.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatia.industry.R;

public class VideoStudyFreeHolder2 extends AbsMainViewHolder implements View.OnClickListener {

    private boolean mPaused;
    private TextView tv_teacherName,tv_teacher;

    public VideoStudyFreeHolder2(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        tv_teacherName = findViewById(R.id.tv_teacherName);
        tv_teacher = findViewById(R.id.tv_teacher);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowed() && mPaused) {
            loadData();
        }
        // Clearing the flag means a second resume with no pause in between skips the reload.
        mPaused = false;
    }

    public void setContent(String teacherName,String teacher){
        tv_teacherName.setText(teacherName);
        tv_teacher.setText(teacher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        isFirstLoadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_study_free_holder2;
    }
}
