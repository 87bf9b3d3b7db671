/*
 * Fills a detail screen from a single request. loadData asks SearchUtils.getDetails for the id
 * passed in, sets the picture and three texts, and appends the videos to mDatas for the adapter.
 * Tapping a video sends that entry's URL to the player under the extra video.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.brivatia.industry.R;
import com.brivatia.industry.adapter.ExpertDataBaseVideoAdapter;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.ExpertDataBean;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One expert or service institution (extra experId) from SearchUtils.getDetails: picture, name, title,
 * text, and the videos in ExpertDataBaseVideoAdapter; a video plays in VideoPlayActivity.
 */
public class ExpertDataDelActivity extends BaseActivity {

    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Shared with ExpertDataBaseVideoAdapter; the click handler indexes it by the position the
     * adapter reports.
     */
    List<ExpertDataBean.DataBean.VideoBean> mDatas = new ArrayList<>();
    ExpertDataBaseVideoAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_data_del;
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("详情");
        mAdapter = new ExpertDataBaseVideoAdapter(mContext, mDatas);
        mAdapter.setOnitemClickListener((view, pos) -> {
            Intent intent = new Intent(mContext, VideoPlayActivity.class);
            intent.putExtra("video", mDatas.get(pos).getVideo_url());
            startActivity(intent);
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // A missing experId falls back to 0.
        SearchUtils.getDetails(mContext, getIntent().getIntExtra("experId", 0), o -> {
            // The payload goes through a Gson round trip into a single DataBean.
            ExpertDataBean.DataBean data = new Gson().fromJson(new Gson().toJson(o), ExpertDataBean.DataBean.class);
            ImgLoader.displayAvatar(mContext, data.getImg(), img);
            name.setText(data.getName());
            title.setText(data.getTitle());
            content.setText(data.getContent());
            // A null video list leaves mDatas empty; the adapter is still notified and shows no
            // rows.
            if (data.getVideo() != null) {
                mDatas.addAll(data.getVideo());
            }
            mAdapter.notifyDataSetChanged();
        });
    }
}
