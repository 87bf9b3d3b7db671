/*
 * Shows a detail page as one RecyclerView of mixed rows, where each ActiveDelDataBean's type (1 to
 * 6) picks the row: an HTML body, a video, an image list, a downloadable file with its fee, a
 * comment list with an input box, or a header with cover, facts and a tab strip. getItemViewType
 * turns the type into a view-type constant, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder casts the holder back and fills it from the same list item. User actions leave
 * the adapter through two optional callbacks: onClickTabListener for tab and share taps, and
 * addCommentListener for download taps and for comments the server accepted. addComment posts a
 * comment as JSON and reports success through a toast and that listener.
 */
package com.brivatia.industry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.brivatia.industry.R;
import com.brivatia.industry.api.ServerConfig;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.ActiveDelDataBean;
import com.brivatia.industry.util.ViewTabLayoutUtils;
import com.brivatia.industry.widgets.EmoticonsEditText;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.Response;

public class ActiveDelAdapter extends RecyclerView.Adapter {
    /**
     * Each view-type constant equals the bean type it comes from, so getItemViewType returns the
     * type value unchanged for types 1 to 6.
     */
    private static final int VIEW_TYPE_ONE = 1;
    private static final int VIEW_TYPE_TWO = 2;
    private static final int VIEW_TYPE_THREE = 3;
    private static final int VIEW_TYPE_FOUR = 4;
    private static final int VIEW_TYPE_FIVE = 5;
    private static final int VIEW_TYPE_SIX = 6;
    /**
     * Held by reference as passed in, so typing, counting and binding by position all read this
     * same list.
     */
    List<ActiveDelDataBean> mDataList;
    private LayoutInflater inflater;
    /**
     * Used for colour resources and the nested layout managers; image loading uses the application
     * context instead.
     */
    private Context mContext;
    /**
     * Optional; each place that calls it returns early or does nothing when it is null.
     */
    addCommentListener addCommentListener;

    public ActiveDelAdapter(Context mContext, List<ActiveDelDataBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        // The inflater is built once here and reused for every row layout.
        inflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each case inflates its own layout without attaching it to the parent, leaving attachment
        // to the RecyclerView.
        switch (viewType) {
            case VIEW_TYPE_ONE: {
                holder = new ViewHolderOne(inflater.inflate(R.layout.item_one, parent, false));
            }
            break;
            case VIEW_TYPE_TWO: {
                holder = new ViewHolderTwo(inflater.inflate(R.layout.item_two, parent, false));
            }
            break;
            case VIEW_TYPE_THREE: {
                holder = new ViewHolderThree(inflater.inflate(R.layout.item_three, parent, false));
            }
            break;
            case VIEW_TYPE_FOUR: {
                holder = new ViewHolderFour(inflater.inflate(R.layout.item_four, parent, false));
            }
            break;
            case VIEW_TYPE_FIVE: {
                holder = new ViewHolderFive(inflater.inflate(R.layout.item_five, parent, false));
            }
            break;
            case VIEW_TYPE_SIX: {
                holder = new ViewHolderSIX(inflater.inflate(R.layout.item_six, parent, false));
            }
            break;
            default:
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the list item, so the cast in each case matches the holder
        // that onCreateViewHolder built for the same type.
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            // Every WebView setting is applied again on each bind, and then the item's content
            // string is loaded as UTF-8 HTML with a null base URL, so no base exists for relative
            // links inside it.
            case VIEW_TYPE_ONE: {
                /**
                 * 图文混编
                 */
                ((ViewHolderOne) holder).wv.getSettings().setJavaScriptEnabled(true);
                ((ViewHolderOne) holder).wv.getSettings().setPluginState(WebSettings.PluginState.ON);
                ((ViewHolderOne) holder).wv.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
                ((ViewHolderOne) holder).wv.getSettings().setSupportZoom(true);
                ((ViewHolderOne) holder).wv.getSettings().setBuiltInZoomControls(true);
                ((ViewHolderOne) holder).wv.getSettings().setDisplayZoomControls(false);
                ((ViewHolderOne) holder).wv.getSettings().setDomStorageEnabled(true);
                ((ViewHolderOne) holder).wv.getSettings().setDatabaseEnabled(true);
                ((ViewHolderOne) holder).wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                ((ViewHolderOne) holder).wv.getSettings().setAllowFileAccess(false);
                ((ViewHolderOne) holder).wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                ((ViewHolderOne) holder).wv.getSettings().setLoadsImagesAutomatically(true);
                ((ViewHolderOne) holder).wv.getSettings().setDefaultTextEncodingName("utf-8");
                ((ViewHolderOne) holder).wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // Mixed-content mode exists only from API 21, so older devices skip this call;
                // compatibility mode lets an https page load some http resources.
                if (Build.VERSION.SDK_INT >= 21) {
                    ((ViewHolderOne) holder).wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                ((ViewHolderOne) holder).wv.loadDataWithBaseURL(null, mDataList.get(position).getContent(), "text/html", "UTF-8", null);
            }
            break;
            case VIEW_TYPE_TWO: {
                // A null or empty video URL hides the player; otherwise the player is set up with
                // that URL, an empty title and the normal, not full-screen, screen mode.
                if (TextUtils.isEmpty(mDataList.get(position).getVideoUrl())) {
                    ((ViewHolderTwo) holder).videoplayer.setVisibility(View.GONE);
                } else {
                    ((ViewHolderTwo) holder).videoplayer.setUp(mDataList.get(position).getVideoUrl()
                            , "", JzvdStd.SCREEN_NORMAL);
                }
            }
            break;
            case VIEW_TYPE_THREE: {
                // A fresh list and a fresh nested adapter are built on each bind; a null or empty
                // images string leaves the list empty.
                List<String> mlist = new ArrayList<>();
                if (!TextUtils.isEmpty(mDataList.get(position).getImages())) {
                    // Images arrive as one comma-separated string: "a.jpg,b.jpg" gives two
                    // entries, and because String.split drops trailing empty strings, "a.jpg,"
                    // gives one.
                    String[] split = mDataList.get(position).getImages().split(",");
                    for (int i = 0; i < split.length; i++) {
                        mlist.add(split[i]);
                    }
                }
                // The nested image list scrolls vertically through a LinearLayoutManager.
                RecycImagesAdapter recycImagesAdapter = new RecycImagesAdapter(R.layout.adapter_recycimages, mlist);
                ((ViewHolderThree) holder).RecycImages.setLayoutManager(new LinearLayoutManager(mContext));
                ((ViewHolderThree) holder).RecycImages.setAdapter(recycImagesAdapter);
            }
            break;
            case VIEW_TYPE_FOUR: {
                ((ViewHolderFour) holder).material.setText(mDataList.get(position).getMaterial());
                ((ViewHolderFour) holder).fee.setText(mDataList.get(position).getActiveDelBean().data.getIntegral() + "");
                // The fee label has three cases: an integral of 0 shows the free text in the pgb
                // colour, pay == 1 shows the paid text, and otherwise the integral is followed by
                // the points suffix, so 30 becomes "30积分" in the text_hand colour.
                if (mDataList.get(position).getActiveDelBean().data.getIntegral() == 0) {
                    ((ViewHolderFour) holder).fee.setTextColor(mContext.getResources().getColor(R.color.pgb));
                    ((ViewHolderFour) holder).fee.setText("免费");
                } else if (mDataList.get(position).getActiveDelBean().data.getPay() == 1) {
                    ((ViewHolderFour) holder).fee.setText("已支付");
                } else {
                    ((ViewHolderFour) holder).fee.setTextColor(mContext.getResources().getColor(R.color.text_hand));
                    ((ViewHolderFour) holder).fee.setText(mDataList.get(position).getActiveDelBean().data.getIntegral() + "积分");
                }
                // The download row shows only when the file value is non-empty; both branches set
                // visibility, so a recycled holder gets reset.
                if (TextUtils.isEmpty(mDataList.get(position).getActiveDelBean().data.getFile())) {
                    ((ViewHolderFour) holder).ll1.setVisibility(View.GONE);
                } else {
                    ((ViewHolderFour) holder).ll1.setVisibility(View.VISIBLE);
                }
                ((ViewHolderFour) holder).tv_title1.setText(mDataList.get(position).getActiveDelBean().data.getTitle() + "." + mDataList.get(position).getActiveDelBean().data.getSuffix());

                // Size is divided by 1024 twice and labelled M: 1,572,864 gives 1.5, and 2,000,000
                // gives 1.9073486....
                Double sizeM = Double.valueOf(mDataList.get(position).getActiveDelBean().data.getSize()) / 1024 / 1024;
                BigDecimal b = new BigDecimal(sizeM);
                // The value is rounded half up to two places and turned back into a double, so
                // trailing zeros fall away: 1.9073486... shows as "1.91M" and 1.50 shows as
                // "1.5M".
                double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                ((ViewHolderFour) holder).tv_size.setText(f1 + "M");
                ((ViewHolderFour) holder).download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without a listener the tap does nothing; with one, the row's download
                        // TextView itself is passed to ondownload.
                        if (addCommentListener == null) {
                            return;
                        }
                        addCommentListener.ondownload(((ViewHolderFour) holder).download);
                    }
                });
            }
            break;
            case VIEW_TYPE_FIVE: {
                // Comments come from the item's getData list and are shown in a new CommentAdapter
                // on each bind.
                CommentAdapter commentAdapter = new CommentAdapter(R.layout.adapter_comment, mDataList.get(position).getData());
                ((ViewHolderFive) holder).Comment.setLayoutManager(new LinearLayoutManager(mContext));
                ((ViewHolderFive) holder).Comment.setAdapter(commentAdapter);

                //触屏弹软键盘的时候添加监听器
                ((ViewHolderFive) holder).mEtChat.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only a touch while the box is unfocused makes it focusable in touch mode
                        // and shows the send button; returning false lets the EditText still
                        // handle the touch itself.
                        if (!((ViewHolderFive) holder).mEtChat.isFocused()) {
                            //内容里加入这两句话，输入框就会自动获取焦点
                            ((ViewHolderFive) holder).mEtChat.setFocusable(true);
                            ((ViewHolderFive) holder).mEtChat.setFocusableInTouchMode(true);
                            ((ViewHolderFive) holder).send.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }
                });

                ((ViewHolderFive) holder).send.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        /**
                         * 添加评论
                         */
                        if (TextUtils.isEmpty(((ViewHolderFive) holder).mEtChat.getText().toString())) {
                            // Empty text is rejected with a toast; text made only of spaces still
                            // passes, because TextUtils.isEmpty checks only the length.
                            ToastUtils.showLong("回复内容不能为空");
                        } else {
                            // The item's id is sent as aimsId with category 5, and the box is
                            // cleared whether or not the server later accepts the comment.
                            addComment(mDataList.get(position).getId(), 5, ((ViewHolderFive) holder).mEtChat.getText().toString());
                            ((ViewHolderFive) holder).mEtChat.setText("");
                        }
                    }
                });
            }
            break;
            case VIEW_TYPE_SIX: {
                // Every header field is read from the item's getActiveDelBean().data object.
                String coverImg = mDataList.get(position).getActiveDelBean().data.getCoverImg();
                String title = mDataList.get(position).getActiveDelBean().data.getTitle();
                // Glide is given the application context, so the cover load is not tied to the
                // lifecycle of the hosting screen.
                Glide.with(BaseApplication.getContext())
                        .load(coverImg)
                        .into(((ViewHolderSIX) holder).pic);
                ((ViewHolderSIX) holder).title.setText(title);
                ((ViewHolderSIX) holder).date.setText(mDataList.get(position).getActiveDelBean().data.getStartTime());
                ((ViewHolderSIX) holder).address.setText(mDataList.get(position).getActiveDelBean().data.getActivityAddress());
                ((ViewHolderSIX) holder).contact.setText(mDataList.get(position).getActiveDelBean().data.getContactWay());
                ((ViewHolderSIX) holder).pnum.setText(mDataList.get(position).getActiveDelBean().data.getScale() + "人");
                // All tabs are removed and then re-added on each bind, so a recycled header never
                // holds duplicate tabs; the order of this array sets the index that
                // onClickTabListener receives.
                String[] mTitles = {"活动介绍", "录播", "照片", "资料", "留言"};
                ((ViewHolderSIX) holder).tabLayout.removeAllTabs();
                ((ViewHolderSIX) holder).tabLayout.addTab(((ViewHolderSIX) holder).tabLayout.newTab().setText(mTitles[0]));
                ((ViewHolderSIX) holder).tabLayout.addTab(((ViewHolderSIX) holder).tabLayout.newTab().setText(mTitles[1]));
                ((ViewHolderSIX) holder).tabLayout.addTab(((ViewHolderSIX) holder).tabLayout.newTab().setText(mTitles[2]));
                ((ViewHolderSIX) holder).tabLayout.addTab(((ViewHolderSIX) holder).tabLayout.newTab().setText(mTitles[3]));
                ((ViewHolderSIX) holder).tabLayout.addTab(((ViewHolderSIX) holder).tabLayout.newTab().setText(mTitles[4]));
                ViewTabLayoutUtils.reflex(((ViewHolderSIX) holder).tabLayout, 8);
                ((ViewHolderSIX) holder).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Passes on the tab's 0-based index, matching its place in mTitles.
                        int position = tab.getPosition();
                        if (listener != null) {
                            listener.onTabSelected(position);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        // Reselecting only the first tab sends onTabSelected again; reselecting
                        // any other tab is ignored.
                        int position = tab.getPosition();
                        if (position == 0) {
                            if (listener != null) {
                                listener.onTabSelected(position);
                            }
                        }
                    }
                });

                ((ViewHolderSIX) holder).share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The share icon only reports the tap; the listener does the actual
                        // sharing.
                        if (listener != null) {
                            listener.onShareSelected();
                        }
                    }
                });
            }
            break;
        }
    }


    @Override
    public int getItemCount() {
        // One row per list item, so the size of the list is the row count.
        return mDataList.size();
    }

    /**
     * Chooses the row by the bean's type field.
     */
    @Override
    public int getItemViewType(int position) {
        if (mDataList.get(position).getType() == 1) {
            return VIEW_TYPE_ONE;
        } else if (mDataList.get(position).getType() == 2) {
            return VIEW_TYPE_TWO;
        } else if (mDataList.get(position).getType() == 3) {
            return VIEW_TYPE_THREE;
        } else if (mDataList.get(position).getType() == 4) {
            return VIEW_TYPE_FOUR;
        } else if (mDataList.get(position).getType() == 5) {
            return VIEW_TYPE_FIVE;
        } else if (mDataList.get(position).getType() == 6) {
            return VIEW_TYPE_SIX;
        } else {
            // Any type outside 1 to 6 gives 0, which matches none of the view-type constants.
            return 0;
        }
    }


    /**
     * 图文混编
     */
    public static class ViewHolderOne extends RecyclerView.ViewHolder {
        /**
         * Shows the item's HTML content, configured and loaded on bind.
         */
        private WebView wv;

        public ViewHolderOne(View view) {
            super(view);
            this.wv = view.findViewById(R.id.wv);
        }
    }

    /**
     * 视频播放
     */
    public static class ViewHolderTwo extends RecyclerView.ViewHolder {
        /**
         * Player that onBindViewHolder hides when the item has no video URL.
         */
        private JzvdStd videoplayer;

        public ViewHolderTwo(View view) {
            super(view);
            this.videoplayer = view.findViewById(R.id.videoplayer);
        }
    }

    /**
     * 图集
     */
    public static class ViewHolderThree extends RecyclerView.ViewHolder {
        /**
         * Hosts a nested list of image URLs split from the item's images string.
         */
        private RecyclerView RecycImages;

        public ViewHolderThree(View view) {
            super(view);
            this.RecycImages = view.findViewById(R.id.RecycImages);
        }
    }

    /**
     * 资料
     */
    public static class ViewHolderFour extends RecyclerView.ViewHolder {
        /**
         * Material text, fee label, file name with suffix, rounded size and the download trigger
         * are bound on each bind; ll1 wraps the download row.
         */
        private TextView material, fee, sum, tv_title1, tv_size, download;
        private LinearLayout ll1;

        public ViewHolderFour(View view) {
            super(view);
            this.material = view.findViewById(R.id.material);
            this.fee = view.findViewById(R.id.fee);
            this.sum = view.findViewById(R.id.sum);
            this.tv_title1 = view.findViewById(R.id.tv_title1);
            this.tv_size = view.findViewById(R.id.tv_size);
            this.download = view.findViewById(R.id.download);
            this.ll1 = view.findViewById(R.id.ll1);
        }
    }

    /**
     * 评论
     */
    public static class ViewHolderFive extends RecyclerView.ViewHolder {
        private RecyclerView Comment;
        /**
         * Comment input; focus is enabled on first touch, and its text is read when send is
         * tapped.
         */
        private EmoticonsEditText mEtChat;
        /**
         * Shown once the input box is first touched; tapping it posts the comment.
         */
        private TextView send;

        public ViewHolderFive(View view) {
            super(view);
            this.Comment = view.findViewById(R.id.Comment);
            this.send = view.findViewById(R.id.send);
            this.mEtChat = view.findViewById(R.id.et_chat);
        }
    }

    /**
     * tablayout
     */
    public static class ViewHolderSIX extends RecyclerView.ViewHolder {
        /**
         * share is an ImageView used as the share button of the header row.
         */
        private ImageView pic, share;
        private TextView title;
        private TextView date;
        private TextView address;
        private TextView contact;
        private TextView pnum;
        /**
         * Rebuilt on each bind with five fixed tabs.
         */
        private TabLayout tabLayout;

        public ViewHolderSIX(View view) {
            super(view);
            this.title = view.findViewById(R.id.title);
            this.pic = view.findViewById(R.id.pic);
            this.date = view.findViewById(R.id.date);
            this.address = view.findViewById(R.id.address);
            this.contact = view.findViewById(R.id.contact);
            this.pnum = view.findViewById(R.id.pnum);
            this.tabLayout = view.findViewById(R.id.tab_layout);
            this.share = view.findViewById(R.id.share);
        }
    }

    /**
     * Receives tab and share taps from type-six rows; when it is null those taps are ignored.
     */
    onClickTabListener listener;
//点击事件
    public interface onClickTabListener {
        /**
         * pos is the 0-based index of the tab, in the order the tabs were added during binding.
         */
        void onTabSelected(int pos);

        /**
         * Called when the share icon in the header row is tapped.
         */
        void onShareSelected();
    }

    public void setOnClickTabListener(onClickTabListener listener) {
        // Replaces any earlier listener; passing null turns off tab and share callbacks.
        this.listener = listener;
    }

    /**
     * 添加评论
     */
    public void addComment(int aimsId, int category, String content) {
        // The token header comes from the "token" entry in the share_data preferences and is an
        // empty string when none is stored.
        final RequestParams requestParams = new RequestParams();
        requestParams.addHeader("token", SPUtils.getInstance("share_data").getString("token", ""));
        requestParams.addHeader("platform", "Android");
        JSONObject jsonObject = new JSONObject();
        // The JSON body carries exactly three keys: category, aimsId and content.
        jsonObject.put("category", category);
        jsonObject.put("aimsId", aimsId);
        jsonObject.put("content", content);
        requestParams.applicationJson(jsonObject);
        // Declares the body as JSON next to the applicationJson body set just above.
        requestParams.addHeader("Content-Type", "application/json");
        // Posts to the comment endpoint built by ServerConfig.url; onStart, onFailure and onFinish
        // only call their super versions, so a failed request gives the user no message here.
        HttpRequest.post(ServerConfig.url("http://203.0.113.10/industrial_engineering_api/recruitment/auth/addComment"), requestParams, new BaseHttpRequestCallback() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onResponse(Response response, String t, Headers headers) {
                super.onResponse(response, t, headers);
                // Parsing is wrapped so that a reply that cannot be parsed is logged rather than
                // thrown into the HTTP callback.
                try {
                    Log.e("返回", "response=" + t);
                    Gson gson = new Gson();
                    DataResponse dataBean = gson.fromJson(t, DataResponse.class);
                    // Only code 200 shows the success toast and then notifies the listener; for
                    // any other code nothing happens here.
                    if (dataBean.code == 200) {
                        ToastUtils.showLong("评论成功");
                        if (addCommentListener == null) {
                            return;
                        }
                        addCommentListener.onComment();
                    }
                } catch (Exception e) {
                    Log.e("返回", "Exception=" + e.toString());
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void setaddCommentListener(addCommentListener Listener) {
        // Replaces any earlier listener; null turns off both comment and download callbacks.
        addCommentListener = Listener;
    }

    /**
     * Callbacks that the host implements to react to a saved comment and to download taps.
     */
    public interface addCommentListener {
        /**
         * Called after the server answers a posted comment with code 200.
         */
        void onComment();

        /**
         * Called on a download tap in a type-four row, with that row's download view.
         */
        void ondownload(TextView download);
    }
}
