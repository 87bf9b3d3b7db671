/*
 * Shows one consultation question, picked by the "Id" extra, with its pictures or video, its
 * answers and their nested replies. From here the user can comment, adopt an answer, bookmark,
 * report and share. The presenter both fetches the details and posts comments, and both responses
 * arrive in OnASuccess, told apart by the type field: it is set to 1 just before a post and makes
 * the post's response trigger a refetch. Each details response rebuilds the answer adapter, and
 * the isUse flag derived from that list decides how ImAdapter.convert shows adoption. The bookmark
 * icon follows the saved field, which getSaveStatus re-reads from the server after each bookmark
 * action.
 */
package com.brivatia.industry.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.base.BaseApplication;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.AdvisDelBean;
import com.brivatia.industry.presenter.AdvisoryPresenter;
import com.brivatia.industry.util.CollectionUtils;
import com.brivatia.industry.util.DialogUitls;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.EmoticonsKeyboardUtils;
import com.brivatia.industry.util.ImgLoader;
import com.brivatia.industry.util.MainHttpUtils;
import com.brivatia.industry.util.ShareUtil;
import com.brivatia.industry.view.IAdvisoryView;
import com.brivatia.industry.view.ItemDecoration;
import com.brivatia.industry.widgets.EmoticonsEditText;
import com.brivatia.industry.widgets.PicShowDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements IAdvisoryView so the presenter can report results back through OnASuccess and
 * OnAFailed, and the input's back-key listener so the keyboard closes on back.
 */
public class QuestionDelActivity extends BaseActivity implements IAdvisoryView, EmoticonsEditText.OnBackKeyClickListener {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.imgLayout)
    LinearLayout imgLayout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.question)
    TextView question;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.et_chat)
    EmoticonsEditText mEtChat;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.head1)
    ImageView head1;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.date1)
    TextView date1;
    @BindView(R.id.answer)
    TextView answer;
    @BindView(R.id.answerll)
    LinearLayout answerll;
    @BindView(R.id.video)
    ImageView video;
    @BindView(R.id.video_layout)
    LinearLayout videoLayout;
    @BindView(R.id.title)
    TextView title;
    AdvisoryPresenter mPresenter;
    ImAdapter mAdapter, mAdapter1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    /**
     * Replaced by a new list on each details response; the picture click listeners read this field
     * when clicked, so the viewer always gets the newest list.
     */
    List<String> imgurls1 = new ArrayList<>();
    List<String> imgurls2 = new ArrayList<>();
    PicShowDialog dialog;
    AdvisDelBean advisDelBean;
    /**
     * True when any answer in the last fetched list has adopt == 1. ImAdapter.convert reads it, so
     * it must be computed before the adapter is attached.
     */
    boolean isUse;
    /**
     * Taken from the "Id" extra, 0 when absent; it is the target for bookmarking, reporting and
     * the shared link.
     */
    int id;
    boolean saved = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_del;
    }


    @Override
    protected void initVariables() {
        // With no extra this is 0, and the request below still goes out with it.
        id = getIntent().getIntExtra("Id", 0);
        mPresenter = new AdvisoryPresenter(this, this);
        // type is still 0 here, so this response takes the details branch of OnASuccess.
        mPresenter.getAdvisDel(id);
        mEtChat.setOnBackKeyClickListener(this);
        initEditView();
        // A touch anywhere on the root closes the keyboard and shows send; returning false lets
        // the touch continue to the child views.
        findViewById(R.id.root).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDispatchKeyEventPreImeLock = true;
                reset();
                send.setVisibility(View.VISIBLE);
                return false;
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("咨询详情");
        addRightImg(R.mipmap.dir_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        addRightImg2(R.mipmap.save02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rather than flipping saved locally, the status is re-read after the server
                // answers, so the icon shows the server's state.
                CollectionUtils.save(mContext, 3, String.valueOf(id), new CollectionUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String data) {
                        getSaveStatus();
                    }
                });
            }
        });


        addRightImg3(R.mipmap.report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuestionDelActivity.this, ReportActivity.class);
                intent.putExtra("id", id);
                // The report screen gets the question id together with type 4.
                intent.putExtra("type", 4);
                startActivity(intent);
            }
        });
        // Sets the bookmark icon's starting state when the screen opens.
        getSaveStatus();
    }

    /**
     * Asks CollectionUtils whether this id is bookmarked under category 3, stores the answer in
     * saved, and shows save01 when it is and save02 when not.
     */
    private void getSaveStatus() {
        CollectionUtils.check(mContext, 3, String.valueOf(id), new CollectionUtils.OnCheckListener() {
            @Override
            public void onSuccess(boolean save) {
                saved = save;
                if (saved) {
                    updateRightImg2(R.mipmap.save01);
                } else {
                    updateRightImg2(R.mipmap.save02);
                }
            }
        });
    }
    /**
     * Inflates the share sheet, shows it through DialogUtil, and wires a cancel button and four
     * targets. Each target starts its share and then dismisses the sheet.
     */
    private void share() {
        View view = LayoutInflater.from(this).inflate(R.layout.share_layout, null);
        Dialog mDialog = DialogUtil.getDialog(this, view, null);
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
        TextView cancel = view.findViewById(R.id.tv_cancle);
        LinearLayout wechat = view.findViewById(R.id.share_wechat);
        LinearLayout wechatCircle = view.findViewById(R.id.share_wechat_circle);
        LinearLayout qq = view.findViewById(R.id.share_qq);
        LinearLayout qzone = view.findViewById(R.id.share_zone);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        // The WeChat targets share a web link titled with the question description (until the details
        // come, with the fixed title). The QQ targets use ShareUtil with a fixed title instead.
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN, String.valueOf(id), advisDelBean == null ? "I问E答" : advisDelBean.data.getDescribes(), "各种企业实际改善难点及职业成长疑难互动交流解答");
                mDialog.dismiss();
            }
        });
        wechatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, String.valueOf(id), advisDelBean == null ? "I问E答" : advisDelBean.data.getDescribes(), "各种企业实际改善难点及职业成长疑难互动交流解答");
                mDialog.dismiss();
            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(QuestionDelActivity.this, SHARE_MEDIA.QQ, "I问E答", "各种企业实际改善难点及职业成长疑难互动交流解答");
                mDialog.dismiss();

            }
        });
        qzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil.share(QuestionDelActivity.this, SHARE_MEDIA.QZONE, "I问E答", "各种企业实际改善难点及职业成长疑难互动交流解答");
                mDialog.dismiss();
            }
        });

    }
    /**
     * The id parameter hides the field of the same name. It is appended to a fixed share page
     * address, and the link goes out through ShareAction with the given title and description and
     * the go1 drawable as thumbnail.
     */
    private void share(SHARE_MEDIA platform, String id, String title, String description) {
        String url = "http://share.example/iwyd.html?id=" + id;
        UMImage umImage = new UMImage(QuestionDelActivity.this, R.drawable.go1);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        web.setThumb(umImage);
        new ShareAction(QuestionDelActivity.this).setPlatform(platform).withMedia(web).share();

    }


    /**
     * Empty: the first fetch is started in initVariables instead.
     */
    @Override
    protected void loadData() {

    }

    // 1 while a posted comment is awaiting its response
    int type = 0;

    @Override
    public void OnASuccess(DataResponse data) {
        // The response to a posted comment. type goes back to 0 before the refetch so that the
        // refetched response takes the details branch; left at 1, every response would refetch
        // again.
        if (type == 1) {
            type = 0;
            mPresenter.getAdvisDel(getIntent().getIntExtra("Id", 0));
            ToastUtils.showLong("评论成功");
        } else {
            // A fresh list on each response keeps pictures from adding up: two fetches of a
            // three-picture question still give three entries, not six.
            imgurls1 = new ArrayList<>();
            advisDelBean = (AdvisDelBean) data;
            // Picture URLs come as one comma-separated string; "a,b" gives two entries, so img1
            // and img2 are filled and img3 is left untouched. Only three thumbnails are shown, but
            // the viewer gets the whole list.
            if (!StringUtils.isEmpty(advisDelBean.data.getUrl())) {
                String[] urls1 = advisDelBean.data.getUrl().split(",");
                imgurls1.addAll(Arrays.asList(urls1));
                // A string of only commas splits into zero entries, so these size checks are what
                // guard each get.
                if (imgurls1 != null && imgurls1.size() > 0) {
                    Glide.with(BaseApplication.getContext()).load(imgurls1.get(0)).into(img1);
                    img1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The last argument is the start index, so each thumbnail opens the
                            // viewer at its own picture.
                            dialog = new PicShowDialog(QuestionDelActivity.this, imgurls1, "", 0);
                            dialog.show();
                        }
                    });
                }
                if (imgurls1 != null && imgurls1.size() > 1) {
                    Glide.with(BaseApplication.getContext()).load(imgurls1.get(1)).into(img2);
                    img2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new PicShowDialog(QuestionDelActivity.this, imgurls1, "", 1);
                            dialog.show();
                        }
                    });
                }
                if (imgurls1 != null && imgurls1.size() > 2) {
                    Glide.with(BaseApplication.getContext()).load(imgurls1.get(2)).into(img3);
                    img3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog = new PicShowDialog(QuestionDelActivity.this, imgurls1, "", 2);
                            dialog.show();
                        }
                    });
                }
                // The asker's avatar is loaded in both media branches; when there are neither
                // pictures nor video it is not loaded.
                ImgLoader.displayAvatar(mContext, advisDelBean.data.getImageUrl(), head);
            } else if (!StringUtils.isEmpty(advisDelBean.data.getVideo())) {
                imgLayout.setVisibility(View.GONE);
                videoLayout.setVisibility(View.VISIBLE);
                ImgLoader.displayAvatar(mContext, advisDelBean.data.getVideo(), video);
                video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(QuestionDelActivity.this, VideoPlayActivity.class);
                        intent.putExtra("video", advisDelBean.data.getVideo());
                        startActivity(intent);
                    }
                });
                ImgLoader.displayAvatar(mContext, advisDelBean.data.getImageUrl(), head);
            }
            name.setText(advisDelBean.data.getName());
            date.setText(advisDelBean.data.getCreateTime());
            title.setText(advisDelBean.data.getDescribes());
            question.setText(advisDelBean.data.getDescribesDetail());
            // Reset before the scan so an adoption seen in an earlier response cannot carry over.
            isUse = false;
            for (int i = 0; i < advisDelBean.data.getUserCommentVoList().size(); i++) {
                if (advisDelBean.data.getUserCommentVoList().get(i).getAdopt() == 1) {
                    isUse = true;
                }
            }
            // A new adapter is built on each response. The click listener reads advisDelBean when
            // clicked, so a position always maps into the current list.
            mAdapter = new ImAdapter(R.layout.img_item2, advisDelBean.data.getUserCommentVoList());
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(QuestionDelActivity.this, CommenDelActivity1.class);
                    // The comment detail screen gets the question id as categoryId plus the id of
                    // the clicked answer.
                    intent.putExtra("categoryId", getIntent().getIntExtra("Id", 0));
                    intent.putExtra("id", advisDelBean.data.getUserCommentVoList().get(position).getId());
                    startActivity(intent);
                }
            });
            rv1.setLayoutManager(new LinearLayoutManager(this));
            ItemDecoration decoration = new ItemDecoration(mContext, getResources().getColor(R.color.line), 5, 1);
            // This code runs again on every refetch, and without the count check the dividers
            // would stack.
            if (rv1.getItemDecorationCount() == 0) rv1.addItemDecoration(decoration);
            rv1.setAdapter(mAdapter);
        }

    }

    @Override
    public void OnAFailed(String failedMessage) {
        // Either request can fail here; type is left as it was.
        ToastUtils.showShort(failedMessage);
    }

    protected boolean mDispatchKeyEventPreImeLock = false;

    /**
     * Back pressed in the emoticon input closes the soft keyboard.
     */
    @Override
    public void onBackKeyClick() {
        mDispatchKeyEventPreImeLock = true;
        reset();
    }

    @OnClick(R.id.send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send:
                // TextUtils.isEmpty checks only the length, so input of just spaces passes and is
                // posted.
                if (TextUtils.isEmpty(mEtChat.getText().toString())) {
                    ToastUtils.showLong("回复内容不能为空");
                } else {
                    // Set before the request so that its response is routed to the comment branch.
                    type = 1;
                    mPresenter.addConsultation(getIntent().getIntExtra("Id", 0), mEtChat.getText().toString());
                    mDispatchKeyEventPreImeLock = true;
                    reset();
                    send.setVisibility(View.VISIBLE);
                    // Cleared only after the text has been read for the request above.
                    mEtChat.setText("");
                }

                break;
        }
    }

    /**
     * Binds each answer: avatar, name, time, text, an adoption label and a nested list of its
     * replies. The label depends on isUse and on whether the id stored in SPUtils equals the
     * asker's uid.
     */
    class ImAdapter extends BaseQuickAdapter<AdvisDelBean.DataBean.UserCommentVoListBean, BaseViewHolder> {

        public ImAdapter(int layoutResId, @Nullable List<AdvisDelBean.DataBean.UserCommentVoListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdvisDelBean.DataBean.UserCommentVoListBean item) {
            TextView use = helper.getView(R.id.use);
            RecyclerView recyclerView = helper.getView(R.id.qusetionChild);
            // Once any answer is adopted, only that answer shows the adopted label and nobody is
            // offered adoption.
            if (isUse) {
                if (item.getAdopt() == 1) {
                    use.setText("已采纳");
                    use.setVisibility(View.VISIBLE);
                } else {
                    use.setVisibility(View.GONE);
                }
            } else {
                // only the asker may adopt an answer
                if (SPUtils.getInstance().getInt("id") == advisDelBean.data.getUid()) {
                    use.setText("采纳");
                    use.setVisibility(View.VISIBLE);
                    // Opens a confirmation dialog showing the answer text; on confirm
                    // MainHttpUtils.adopt is called. On success the details are refetched, which
                    // recomputes isUse and removes the adopt buttons.
                    helper.setOnClickListener(R.id.use, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DialogUitls.showSimpleDialogNew(mContext, "采纳回复", item.getComment(), true, (dialog, input) -> {
                                MainHttpUtils.adopt(mContext, item.getId(), new MainHttpUtils.OnHttpListener()
                                {
                                    @Override
                                    public void onSuccess(String data)
                                    {
                                        ToastUtils.showShort("采纳成功");
                                        if (mPresenter != null) {
                                            mPresenter.getAdvisDel(getIntent().getIntExtra("Id", 0));
                                        }
                                    }
                                });
                            });
                        }
                    });
                } else {
                    use.setVisibility(View.GONE);
                }
            }
            ImgLoader.displayAvatar(QuestionDelActivity.this, item.getNameUrl(), helper.getView(R.id.head));
            helper.setText(R.id.name, item.getName());
            helper.setText(R.id.date, item.getCreateTime());
            helper.setText(R.id.question, item.getComment());
            helper.setText(R.id.tv_Reply, "回复");
            // The nested reply adapter is rebuilt on each bind. Holders are recycled, so the same
            // inner RecyclerView can come back, and the decoration check keeps its dividers from
            // stacking.
            ImQuestionAdapter adapter = new ImQuestionAdapter(R.layout.img_item3, item.getReplyVOList());
            recyclerView.setLayoutManager(new LinearLayoutManager(QuestionDelActivity.this));
            if (recyclerView.getItemDecorationCount() == 0) recyclerView.addItemDecoration(new ItemDecoration(mContext, getResources().getColor(R.color.line), 5, 1));
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Shows each reply as one line of name, colon and content, with its time.
     */
    class ImQuestionAdapter extends BaseQuickAdapter<AdvisDelBean.DataBean.UserCommentVoListBean.ReplyVOListBean, BaseViewHolder> {

        public ImQuestionAdapter(int layoutResId, @Nullable List<AdvisDelBean.DataBean.UserCommentVoListBean.ReplyVOListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AdvisDelBean.DataBean.UserCommentVoListBean.ReplyVOListBean item) {
            SpannableStringBuilder reply = new SpannableStringBuilder(item.getName() + ":" + item.getContent());
            // The span runs from 0 to name length plus one, so it colours the name and the colon.
            // For example, name "ab" and content "ok" give "ab:ok", and characters 0 to 3 ("ab:")
            // are coloured.
            reply.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorblue)), 0, item.getName().length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            helper.setText(R.id.name, reply);
            helper.setText(R.id.date, item.getCreateTime());
        }
    }

    /**
     * Touching the input while it is unfocused makes it focusable and shows send. Returning false
     * lets the EditText handle the touch itself, so it still takes focus.
     */
    @SuppressLint("ClickableViewAccessibility")
    protected void initEditView() {
        mEtChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (!mEtChat.isFocused()) {
                    mEtChat.setFocusable(true);
                    mEtChat.setFocusableInTouchMode(true);
                    send.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
    }

    /**
     * Only closes the soft keyboard through EmoticonsKeyboardUtils; the touch handlers, back key
     * and send all rely on it.
     */
    public void reset() {
        EmoticonsKeyboardUtils.closeSoftKeyboard(this);
    }
}
