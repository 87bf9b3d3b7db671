/*
 * Lets the user pick or type a search term, keeps a history of past terms, and sends the term to
 * one of three places chosen by the "status" extra. "1" opens HomeSearchActivity and leaves this
 * screen open. "2" opens KnowledgeSearchResultActivity and finishes. Any other value hands the
 * term back to the caller as result code 200 under "search" and finishes. History is loaded from
 * SaveHUtil into mDatas, which the Hadapter list shows. freshHistory reloads that list whenever
 * the text is emptied, the close button is tapped or history is deleted.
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

public class ExpertDataSearchActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.ets)
    EditText ets;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.ll)
    LinearLayout ll;

    /**
     * Reused for every result sent back to the caller; it carries the term under "search".
     */
    Intent mIntent = new Intent();
    @BindView(R.id.tv_Search)
    TextView tv_Search;
    /**
     * Backing list of the history rows. Item clicks index straight into it, so it is refilled in
     * place and never reassigned.
     */
    private List<String> mDatas = new ArrayList<>();
    @BindView(R.id.icon)
    ImageView icon;

    Hadapter mHadapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_data_search;
    }

    /**
     * Overwritten in initVariables from the "status" extra. When the extra is absent it becomes
     * null, and because every check is "1".equals(status) or "2".equals(status), null takes the
     * return-result branch.
     */
    String status = "0";

    @Override
    protected void initVariables() {
        // Seeds the list from stored history. The empty-state icon is hidden only when there is at
        // least one entry; otherwise it keeps its layout visibility.
        mDatas.addAll(SaveHUtil.getSearchHistory());
        if(mDatas.size()>0){
            icon.setVisibility(View.GONE);
        }
        status = getIntent().getStringExtra("status");
        mHadapter = new Hadapter(R.layout.history_layout, mDatas);
        mHadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped entry goes to the same place typed text would, but it is not saved to
                // history again here.
                String sdata = mDatas.get(position);
                if ("1".equals(status)) {
                    HomeSearchActivity.forwrad(mContext, sdata);
                } else if ("2".equals(status)) {
                    Intent intent = new Intent(mContext, KnowledgeSearchResultActivity.class);
                    intent.putExtra("sdata", sdata);
                    startActivity(intent);
                    finish();
                } else {
                    mIntent.putExtra("search", sdata);
                    setResult(200, mIntent);
                    finish();
                }
            }
        });
        rv1.setLayoutManager(new LinearLayoutManager(this));
        rv1.setAdapter(mHadapter);
        // The hint is supplied by the caller through "searchHint"; a missing extra gives a null
        // hint.
        String hint = getIntent().getStringExtra("searchHint");
        ets.setHint(hint);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ets.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box hides the close button and reloads history. Terms saved while
                // the screen stayed open under status "1" therefore appear in the list.
                if (s.length() == 0) {
                    ExpertDataSearchActivity.this.close.setVisibility(View.INVISIBLE);
                    freshHistory();
                } else {
                    ExpertDataSearchActivity.this.close.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ets.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String words = ets.getText().toString();
                //根据actionId来区别点击了哪个键盘上的按键,然后再数据处理
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ("1".equals(status)) {
                        HomeSearchActivity.forwrad(mContext, words);
                        // History is saved after forwarding, and the activity is not finished in
                        // this branch.
                        SaveHUtil.saveSearchHistory(words);
                        return true;
                    } else if ("2".equals(status)) {
                        Intent intent = new Intent(mContext, KnowledgeSearchResultActivity.class);
                        intent.putExtra("sdata", words);
                        startActivity(intent);
                        finish();
                    } else {
                        // Hides the keyboard and ll, saves the term, then returns it with result
                        // code 200 and finishes.
                        AssistUtil.hideKeyboard(v);
                        ll.setVisibility(View.GONE);
                        SaveHUtil.saveSearchHistory(words);
                        mIntent.putExtra("search", words);
                        setResult(200, mIntent);
                        finish();
                        return true;
                    }

                }
                // Any action other than IME_ACTION_SEARCH ends here with false and gets the
                // editor's default handling. The status "2" branch also reaches this line after
                // starting the result screen.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.back, R.id.close, R.id.delete, R.id.tv_Search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close:
                // Returns to the history view. setText("") also runs the text watcher, which hides
                // the close button and reloads history again when the text had been non-empty.
                ll.setVisibility(View.VISIBLE);
                freshHistory();
                ets.setText("");
                close.setVisibility(View.INVISIBLE);
                break;
            case R.id.delete:
                // Clears stored history. freshHistory then empties the list and shows the
                // empty-state icon.
                SaveHUtil.clearHistory();
                freshHistory();
                break;
            case R.id.tv_Search:
                String words = ets.getText().toString();
                // Status "2" is checked before the empty-text check, so this button opens the
                // knowledge results with whatever text is present.
                if ("2".equals(status)) {
                    Intent intent = new Intent(mContext, KnowledgeSearchResultActivity.class);
                    intent.putExtra("sdata", words);
                    startActivity(intent);
                    finish();
                    return;
                }
                // For the other statuses, an empty box only shows a toast and leaves the screen as
                // it is.
                if (TextUtils.isEmpty(words)) {
                    ToastUtils.showShort("请输入搜索内容");
                } else if ("1".equals(status)) {
                    // "1" opens the home search results, as the search key and the history do
                    HomeSearchActivity.forwrad(mContext, words);
                    SaveHUtil.saveSearchHistory(words);
                } else {
                    AssistUtil.hideKeyboard(tv_Search);
                    ll.setVisibility(View.GONE);
                    SaveHUtil.saveSearchHistory(words);
                    mIntent.putExtra("search", words);
                    setResult(200, mIntent);
                    finish();
                }
                break;

        }
    }

    /**
     * Reloads stored history into mDatas and redraws the list. The icon is shown only for an empty
     * list: 0 entries makes it VISIBLE, and 3 entries makes it GONE.
     */
    public void freshHistory() {
        mDatas.clear();
        mDatas.addAll(SaveHUtil.getSearchHistory());
        mHadapter.notifyDataSetChanged();
        if(mDatas.size()>0){
            icon.setVisibility(View.GONE);
        }else {
            icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Puts each history string into the tv text view of history_layout.
     */
    class Hadapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public Hadapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            helper.setText(R.id.tv, item.toString());
        }
    }
}
