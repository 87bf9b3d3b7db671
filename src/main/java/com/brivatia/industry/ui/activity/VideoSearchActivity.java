/*
 * Search page with a history list loaded from SaveHUtil. The "status" extra decides where a
 * keyword goes. "1" opens HomeSearchActivity.forwrad. "2" starts KnowledgeSearchResultActivity
 * with the keyword as "sdata" and then finishes. Any other value, or no value, hands the keyword
 * back to the caller as the "search" extra with result code 200 and finishes. A keyword can come
 * from tapping a history row, the keyboard's search key or tv_Search.
 */
package com.brivatia.industry.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.util.AssistUtil;
import com.brivatia.industry.util.SaveHUtil;

import java.util.ArrayList;
import java.util.List;

public class VideoSearchActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ets)
    EditText ets;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_Search)
    TextView tv_Search;
    @BindView(R.id.icon)
    ImageView icon;
    /**
     * This list object is the one Hadapter shows. freshHistory refills it in place, so the adapter
     * sees the change after it is notified.
     */
    private List<String> mDatas = new ArrayList<String>();
    Hadapter mHadapter;
    /**
     * A single result intent is reused for every way of returning a keyword to the caller.
     */
    Intent mIntent = new Intent();
    String status = "0";
    @Override
    protected void initVariables() {
        // icon, rv1 and ets are bound views. This method relies on binding having run before it is
        // called.
        mDatas.addAll(SaveHUtil.getSearchHistory());
        if (mDatas.size()>0){
            icon.setVisibility(View.GONE);
        }
        // This replaces the default "0" and is null when the extra is absent. A null status
        // compares unequal to "1" and "2", so it takes the return-to-caller branch.
        status = getIntent().getStringExtra("status");
        mHadapter = new Hadapter(R.layout.history_layout, mDatas);
        mHadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A history tap does not save the keyword again. With status "1" this page is not
                // finished, so it stays behind the results page.
                String keyword = mDatas.get(position);
                if ("1".equals(status)){
                    HomeSearchActivity.forwrad(mContext,keyword);
                }else if ("2".equals(status)){
                    Intent intent = new Intent(mContext,KnowledgeSearchResultActivity.class);
                    intent.putExtra("sdata",keyword);
                    startActivity(intent);
                    finish();
                }else {
                    mIntent.putExtra("search", keyword);
                    setResult(200, mIntent);
                    finish();
                }
            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(this));
        rv1.setAdapter(mHadapter);
        ets.setHint(getIntent().getStringExtra("searchHint"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ets.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field hides the close button and reloads the history. Any text
                // makes the close button visible.
                if (s.length() == 0) {
                    close.setVisibility(View.INVISIBLE);
                    freshHistory();
                } else {
                    close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ets.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
                String  keyword = ets.getText().toString();
                // Only the keyboard's search action is handled. Unlike tv_Search, this path does
                // not check whether the keyword is empty. With status "2" the code falls through
                // to return false after finishing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("1".equals(status)){
                        HomeSearchActivity.forwrad(mContext,keyword);
                        // Status "1" saves the keyword after opening the results page. The status
                        // "2" branch saves nothing.
                        SaveHUtil.saveSearchHistory(keyword);
                        return true;
                    }
                    if ("2".equals(status)){
                        Intent intent = new Intent(mContext,KnowledgeSearchResultActivity.class);
                        intent.putExtra("sdata",keyword);
                        startActivity(intent);
                        finish();
                    }else {
                        AssistUtil.hideKeyboard(v);
                        // The history panel is hidden before the keyword is saved and handed back
                        // to VideoActivity.
                        ll.setVisibility(View.GONE);
                        SaveHUtil.saveSearchHistory(keyword);
                        mIntent.putExtra("search", keyword);
                        setResult(200, mIntent);
                        finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back, R.id.close, R.id.delete,R.id.tv_Search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Shows the history panel again and reloads it, then clears the text. Clearing the
                // text fires onTextChanged, which reloads the history a second time.
                ll.setVisibility(View.VISIBLE);
                freshHistory();
                ets.setText("");
                close.setVisibility(View.INVISIBLE);
                break;
            case R.id.delete:
                // Empties the stored history. The refresh then finds zero entries and shows icon.
                SaveHUtil.clearHistory();
                freshHistory();
                break;
            case R.id.tv_Search:
                String keyword = ets.getText().toString();
                // Status "2" opens the results page even with an empty keyword. Every other status
                // needs a non-empty keyword, or the toast is shown instead.
                if ("2".equals(status)){
                    Intent intent = new Intent(mContext,KnowledgeSearchResultActivity.class);
                    intent.putExtra("sdata",keyword);
                    startActivity(intent);
                    finish();
                }else {
                    if (!TextUtils.isEmpty(keyword) && "1".equals(status)){
                        // "1" (HomeFragment's search bar, started without a result) opens the results as the search key does
                        HomeSearchActivity.forwrad(mContext,keyword);
                        SaveHUtil.saveSearchHistory(keyword);
                    }else if (!TextUtils.isEmpty(keyword)){
                        AssistUtil.hideKeyboard(tv_Search);
                        ll.setVisibility(View.GONE);
                        SaveHUtil.saveSearchHistory(keyword);
                        mIntent.putExtra("search", keyword);
                        setResult(200, mIntent);
                        finish();
                    }else {
                        ToastUtils.showShort("请输入搜索内容");
                    }
                }

                break;
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Reloads the list from SaveHUtil and tells the adapter. It then shows icon only when the list
     * is empty. For example, 3 saved entries hide icon, and 0 entries show it.
     */
    public void freshHistory() {
        mDatas.clear();
        mDatas.addAll(SaveHUtil.getSearchHistory());
        mHadapter.notifyDataSetChanged();
        if (mDatas.size()>0){
            icon.setVisibility(View.GONE);
        }else {
            icon.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Binds each history string into the R.id.tv view of R.layout.history_layout.
     */
    class Hadapter extends BaseQuickAdapter<String, BaseViewHolder> {


        public Hadapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv, item.toString());
        }
    }
}
