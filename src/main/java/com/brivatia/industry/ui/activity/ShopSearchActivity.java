/*
 * Collects a product search keyword, typed or picked from history, and returns it to the caller.
 * initVariables loads the saved history string into the list, and initViews shows that list. Both
 * the search button and a history tap go through back, which moves the keyword to the front, saves
 * at most ten entries and finishes with the keyword.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * 商品搜索：输入关键词或点历史记录，以 resultCode 200、extra "search" 返回
 */
public class ShopSearchActivity extends BaseActivity {
    @BindView(R.id.ed_search)
    EditText ed_search;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    /**
     * Newest first; shared by the adapter and back. It can hold more than ten entries in memory,
     * but only ten are saved.
     */
    List<String> history = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_search;
    }

    @Override
    protected void initVariables() {
        String saved = SPUtils.getInstance().getString("shop_history", "");
        // The emptiness check keeps a never-saved history from producing a blank row.
        if (!TextUtils.isEmpty(saved)) {
            history.addAll(Arrays.asList(saved.split(",")));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("搜索");
        HistoryAdapter adapter = new HistoryAdapter(R.layout.shop_history_item, history);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes history directly because the adapter was built on this same
                // list.
                back(history.get(position));
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_search)
    public void onClick(View view) {
        // Surrounding spaces are trimmed, so a keyword of only spaces counts as empty in back.
        back(ed_search.getText().toString().trim());
    }

    private void back(String keyword) {
        // Empty keywords skip the history update but are still returned, so the caller receives an
        // empty search.
        if (!TextUtils.isEmpty(keyword)) {
            // Removing first keeps entries unique: history [a, b, c] with keyword b becomes [b, a,
            // c].
            history.remove(keyword);
            history.add(0, keyword);
            // Only the first ten entries are saved, so with eleven the oldest is dropped from
            // storage.
            SPUtils.getInstance().put("shop_history", TextUtils.join(",", history.subList(0, Math.min(10, history.size()))));
        }
        // Result code 200 is a custom value, not RESULT_OK, so the caller must check for 200.
        setResult(200, new Intent().putExtra("search", keyword));
        finish();
    }

    class HistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public HistoryAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }
}
