/*
 * Shows paged question search results for one search term in a pull-to-refresh list, and opens the
 * question detail screen for a tapped row. Resuming calls loadData, which triggers an automatic
 * refresh. The refresh listener resets page to 0, clears mDatas and calls getList(true), and
 * pulling up increments page and calls getList(false). getList requests one page of type 4 from
 * SearchUtils, and its callback either replaces the adapter rows, showing the empty image when
 * there are none, or appends the page.
 */
package com.brivatia.industry.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.AdvisBean;
import com.brivatia.industry.ui.activity.QuestionDelActivity;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.util.SearchUtils;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchHolder4 extends AbsMainViewHolder implements View.OnClickListener {

	@BindView(R.id.rv)
	RecyclerView recyclerView;
	@BindView(R.id.srf)
	SmartRefreshLayout srf;
	@BindView(R.id.nocontent)
	ImageView nocontent;
	private boolean mPaused;
	/**
	 * Zero-based page counter: reset on refresh and increased before each load-more request, then
	 * sent with a page size of 10.
	 */
	int page = 0;
	int size = 10;
	QuestionAdapter mQuestionAdapter;
	List<AdvisBean.DataBean> mDatas = new ArrayList<>();
	String search;
	public HomeSearchHolder4(Context context, ViewGroup parent,String search) {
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
		// Load-more runs only on an explicit pull-up, not when the list is scrolled to its end.
		srf.setEnableAutoLoadMore(false);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
		recyclerView.setLayoutManager(linearLayoutManager);
		mQuestionAdapter = new QuestionAdapter(R.layout.question_item1, mDatas);
		mQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(mContext, QuestionDelActivity.class);
				// The id is read from the adapter's own list, which still holds the shown rows
				// while a refresh has emptied mDatas.
				intent.putExtra("Id",mQuestionAdapter.getItem(position).getId());
				mContext.startActivity(intent);
			}

		});
		recyclerView.setAdapter(mQuestionAdapter);
	}

	@Override
	public void onPause() {
		super.onPause();
		mPaused = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume restarts from the first page via autoRefresh, which fires the refresh
		// listener above.
		loadData();
		mPaused = false;
	}

	private void showData() {

		srf.autoRefresh();
	}

	public void getList(boolean isFresh) {
		// Type 4 is requested with the search term, page and size; isFresh picks whether the
		// result replaces or extends the list.
		SearchUtils.getIEList(mContext, search, 4, page, size, object -> {
			// If srf is already null the response is dropped before any view is touched.
			if (srf == null) return;
			srf.finishRefresh();
			srf.finishLoadMore();
			// The response is turned into JSON by Gson and parsed by fastjson into question beans.
			List<AdvisBean.DataBean> dataBeans = JSON.parseArray(new Gson().toJson(object), AdvisBean.DataBean.class);
			if (isFresh) {
				// An empty first page hides the list and shows the nocontent image instead.
				if (dataBeans == null || dataBeans.size() == 0) {
					nocontent.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				} else {
					nocontent.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					// The adapter copies the items into its own list, so mDatas is a second list
					// and the append branch adds the page to both.
					mDatas = dataBeans;
					mQuestionAdapter.replaceData(dataBeans);
				}
			} else {
				mDatas.addAll(dataBeans);
				mQuestionAdapter.addData(dataBeans);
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

	class QuestionAdapter extends BaseQuickAdapter<AdvisBean.DataBean, BaseViewHolder> {
		public QuestionAdapter(int layoutResId, @Nullable List<AdvisBean.DataBean> data) {
			super(layoutResId, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, AdvisBean.DataBean item) {
			// The avatar is always loaded; the image strip below depends on the url field.
			ImgLoader.displayAvatar(mContext, item.getNameUrl(), helper.getView(R.id.head));
			if (!StringUtils.isEmpty(item.getUrl())) {
				helper.getView(R.id.imageLayout).setVisibility(View.VISIBLE);
				// The url field holds comma-separated image urls; String.split drops trailing
				// empty parts, so "a,b," yields two.
				String[] split = item.getUrl().split(",");
				// Only the first three parts are loaded, into img1 to img3, and an empty part is
				// skipped.
				for (int i = 0; i < split.length; i++) {
					if (i == 0) {
						if (!StringUtils.isEmpty(split[i])) {
							ImgLoader.displayError(mContext, split[i], helper.getView(R.id.img1));
							helper.getView(R.id.img1).setVisibility(View.VISIBLE);
						}
					}
					if (i == 1) {
						if (!StringUtils.isEmpty(split[i])) {
							ImgLoader.displayError(mContext, split[i], helper.getView(R.id.img2));
							helper.getView(R.id.img2).setVisibility(View.VISIBLE);
						}
					}
					if (i == 2) {
						if (!StringUtils.isEmpty(split[i])) {
							ImgLoader.displayError(mContext, split[i], helper.getView(R.id.img3));
							helper.getView(R.id.img3).setVisibility(View.VISIBLE);
						}
					}
				}
				// Visibility follows the number of parts: for "a,b" img1 and img2 show, and img3
				// is made invisible, keeping its space.
				switch (split.length) {
					case 0:
						helper.getView(R.id.img1).setVisibility(View.INVISIBLE);
						helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
						helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
						break;
					case 1:
						helper.getView(R.id.img1).setVisibility(View.VISIBLE);
						helper.getView(R.id.img2).setVisibility(View.INVISIBLE);
						helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
						break;
					case 2:
						helper.getView(R.id.img1).setVisibility(View.VISIBLE);
						helper.getView(R.id.img2).setVisibility(View.VISIBLE);
						helper.getView(R.id.img3).setVisibility(View.INVISIBLE);
						break;
					case 3:
						helper.getView(R.id.img1).setVisibility(View.VISIBLE);
						helper.getView(R.id.img2).setVisibility(View.VISIBLE);
						helper.getView(R.id.img3).setVisibility(View.VISIBLE);
						break;
				}
			} else {
				// With an empty url field the whole image strip is removed from the layout.
				helper.getView(R.id.imageLayout).setVisibility(View.GONE);
			}

			helper.setText(R.id.count, item.getCount() + "");
			// Rows without points show no points label, so a reused row keeps none of another's.
			if (!StringUtils.isEmpty(item.getPoints()))
				helper.setText(R.id.point, item.getPoints() + "积分");
			else
				helper.setText(R.id.point, "");
			// Name, creation time, description detail and description are set as given for each
			// row.
			helper.setText(R.id.name, item.getName());
			helper.setText(R.id.date, item.getCreateTime());
			helper.setText(R.id.question, item.getDescribesDetail());
			helper.setText(R.id.title, item.getDescribe());
		}
	}
}
