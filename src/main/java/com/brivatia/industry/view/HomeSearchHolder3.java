/*
 * Shows paged video search results for one search term in a pull-to-refresh list, and opens the
 * video screen for a chosen item. Each resume calls loadData, which starts an automatic refresh.
 * The refresh listener resets page and mDatas and calls getList(true), while pulling up increments
 * page and calls getList(false). getList asks SearchUtils for one page and, in its callback,
 * either replaces the adapter's rows or appends to them. getList(int) instead fetches a page for a
 * type id and opens the video screen on its first item.
 */
package com.brivatia.industry.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.VideoBean;
import com.brivatia.industry.ui.activity.VideoStudyFreeActivity;
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeSearchHolder3 extends AbsMainViewHolder implements View.OnClickListener {

	@BindView(R.id.rv)
	RecyclerView recyclerView;
	@BindView(R.id.srf)
	SmartRefreshLayout srf;
	@BindView(R.id.nocontent)
	ImageView nocontent;
	private boolean mPaused;
	/**
	 * Page index sent with each request: a refresh sets it to 0 and each load-more adds 1 first,
	 * so after two pull-ups the request carries page 2 with size 10.
	 */
	int page = 0;
	int size = 10;
	VAdapter mVAdapter;
	/**
	 * Handed to the adapter when it is built; a refresh clears it, a non-empty first page replaces
	 * the reference, and later pages are appended to it.
	 */
	List<VideoBean.DataBean> mDatas = new ArrayList<>();
	String search;
	public HomeSearchHolder3(Context context, ViewGroup parent, String search) {
		super(context, parent);
		this.search = search;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.my_collect1;
	}

	@Override
	public void init() {
		recyclerView = findViewById(R.id.rv);
		srf = findViewById(R.id.srf);
		nocontent = findViewById(R.id.nocontent);

		srf.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				page = 0;
				if (mDatas != null) {
					mDatas.clear();
				}
				getList(true);
			}
		});
		srf.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				page++;
				getList(false);
			}
		});
		// With auto load-more off, the next page is only requested when the user pulls up at the
		// end of the list.
		srf.setEnableAutoLoadMore(false);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(linearLayoutManager);
		mVAdapter = new VAdapter(R.layout.video_item, mDatas);
		mVAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent toIndustry = new Intent(mContext, VideoStudyFreeActivity.class);
				// The extra carries a list holding just the tapped video; it is built as an
				// ArrayList, so the cast for putParcelableArrayListExtra holds.
				List<VideoBean.DataBean> dataBeans = new ArrayList<>();
				dataBeans.add(mVAdapter.getItem(position));
				toIndustry.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) dataBeans);
				toIndustry.putExtra("Id",mVAdapter.getItem(position).getId());
				mContext.startActivity(toIndustry);
			}

		});
		recyclerView.setAdapter(mVAdapter);
	}



	@Override
	public void onPause() {
		super.onPause();
		mPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume, including the first, reloads from page 0 through the automatic refresh.
		loadData();
		mPaused = false;
	}

	private void showData() {
		srf.autoRefresh();
	}

	public void getList(boolean isFresh) {
		// Type 0 is passed with the search term; the same callback serves refresh and load-more,
		// and isFresh chooses between them.
		SearchUtils.getVideoList(mContext, search, 0, page, size, new SearchUtils.OnListListener() {
			@SuppressLint("NotifyDataSetChanged")
			@Override
			public void onList(Object object) {
				// Once srf is null the response is dropped before any view is touched.
				if (srf == null) return;
				srf.finishRefresh();
				srf.finishLoadMore();
				// The response object is written to JSON with Gson and read back by fastjson as a
				// list of video beans.
				List<VideoBean.DataBean> dataBeans = JSON.parseArray(new Gson().toJson(object), VideoBean.DataBean.class);
				if (isFresh) {
					if (dataBeans == null || dataBeans.size() == 0) {
						nocontent.setVisibility(View.VISIBLE);
						recyclerView.setVisibility(View.GONE);
					} else {
						nocontent.setVisibility(View.GONE);
						recyclerView.setVisibility(View.VISIBLE);
						// The adapter copies the items into its own list, so mDatas is a second list.
						mDatas = dataBeans;
						mVAdapter.replaceData(dataBeans);
					}
				} else {
					// A later page is appended to both lists, so rows already shown stay in place.
					mDatas.addAll(dataBeans);
					mVAdapter.addData(dataBeans);
				}
			}

		});
	}
	//加载某个类型
	public void getList(int id) {
		// Uses an empty search term with the given type id and the current page.
		SearchUtils.getVideoList(mContext, "", id, page, size, new SearchUtils.OnListListener() {
			@SuppressLint("NotifyDataSetChanged")
			@Override
			public void onList(Object object) {
				List<VideoBean.DataBean> dataBeans = JSON.parseArray(new Gson().toJson(object), VideoBean.DataBean.class);
				// A type without videos has nothing to open.
				if (dataBeans == null || dataBeans.size() == 0) return;
				Collections.reverse(dataBeans);
				Intent toIndustry = new Intent(mContext, VideoStudyFreeActivity.class);
				Collections.reverse(dataBeans);
				toIndustry.putParcelableArrayListExtra("mDatas", (ArrayList<? extends Parcelable>) dataBeans);
				// The screen opens on the first item of the fetched list, which is passed whole.
				toIndustry.putExtra("Id", dataBeans.get(0).getId());
				mContext.startActivity(toIndustry);
			}
		});
	}


	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void loadData() {
		showData();
	}

	/**
	 * Binds one video row: the cover image from its url, the title, a points label and the recent
	 * view count.
	 */
	class VAdapter extends BaseQuickAdapter<VideoBean.DataBean, BaseViewHolder> {
		public VAdapter(int layoutResId, @Nullable List<VideoBean.DataBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, VideoBean.DataBean item) {
			Glide.with(mContext).load(item.getUrl()).into(((ImageView) helper.getView(R.id.img)));
			helper.setText(R.id.title,item.getTitle());
			int point = item.getPoints();
			// Zero points shows the free label in the pgb color; any other value shows the number
			// followed by the points word in the text_hand color, so 5 gives 5积分.
			if (point == 0) {
				helper.setTextColor(R.id.point, mContext.getResources().getColor(R.color.pgb));
				helper.setText(R.id.point, "免费");
			} else {
				helper.setTextColor(R.id.point, mContext.getResources().getColor(R.color.text_hand));
				helper.setText(R.id.point, point + "积分");
			}
			helper.setText(R.id.num,item.getViewsNumber()+"人最近观看");

		}
	}
}
