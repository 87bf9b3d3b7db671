/*
 * Shows a vertical list of image entries built from a comma-separated string, or a no-data
 * placeholder when the string is empty. The lifecycle follows the base pattern: a resume after a
 * pause while shown calls loadData, and loadData runs the empty showData only the first time.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.R;
import com.brivatia.industry.adapter.RecycImagesAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActiveHolder3 extends AbsMainViewHolder implements View.OnClickListener {


    private RecyclerView recyclerView;

    private TextView noData;

    public ActiveHolder3(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        recyclerView = findViewById(R.id.recyclerView);
        noData = findViewById(R.id.noData);
    }

    /**
     * True between onPause and the next onResume, which uses it to decide whether to call
     * loadData.
     */
    private boolean mPaused;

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
        mPaused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        if (isFirstLoadData()) {
            showData();
        }
    }

    /**
     * Splits on commas, so "a.jpg,b.jpg" becomes two entries. String.split drops trailing empty
     * pieces, so "a.jpg," gives one entry, and a string made only of commas gives an empty list
     * that still takes the visible branch.
     */
    public void setImageList(String s) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            String[] ss = s.split(",");
            for (int i = 0; i < ss.length; i++) {
                list.add(ss[i]);
            }
            RecycImagesAdapter recycImagesAdapter = new RecycImagesAdapter(R.layout.adapter_recycimages, list);
            // Each call installs a new layout manager and a new adapter, replacing whatever an
            // earlier call set.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(recycImagesAdapter);
            recyclerView.setVisibility(View.VISIBLE);
            noData.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }


    private void showData() {


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activeholder3;
    }
}
