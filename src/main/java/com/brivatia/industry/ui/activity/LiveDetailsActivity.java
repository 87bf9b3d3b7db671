/*
 * Combines playback and a socket chat for one live room, both keyed by the bean passed as the
 * serializable extra Bean. initViews sets up the player with the bean's getRtmp stream and the
 * chat list. loadData connects SocketClient to the room id and creates the SocketChatUtil used for
 * sending. Chat, enter and leave events are appended through add, and the live-end event closes
 * the screen. onDestroy announces leaving before it disconnects.
 */
package com.brivatia.industry.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivatia.industry.R;
import com.brivatia.industry.base.BaseActivity;
import com.brivatia.industry.bean.PlayViodeIngBean;
import com.brivatia.industry.socket.LiveChatBean;
import com.brivatia.industry.socket.SocketChatUtil;
import com.brivatia.industry.socket.SocketClient;
import com.brivatia.industry.socket.SocketMessageListener;
import com.brivatia.industry.util.DialogUtil;
import com.brivatia.industry.util.ImgLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看直播：房间的直播流在 JiaoZi 播放器中播放，下面是同一房间的聊天。
 */
public class LiveDetailsActivity extends BaseActivity {

    PlayViodeIngBean.DataBean bean;
    JzvdStd jzVideo;
    RecyclerView myRecy;
    /**
     * Chat lines in arrival order, shared with ChatAdapter; only add changes it.
     */
    List<LiveChatBean> list = new ArrayList<>();
    ChatAdapter adapter;
    SocketClient mSocketClient;
    SocketChatUtil socketChatUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_details;
    }

    @Override
    protected void initVariables() {
        // The bean must be present, because initViews reads its title and stream straight away.
        bean = (PlayViodeIngBean.DataBean) getIntent().getSerializableExtra("Bean");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle(bean.getPlayTitle());
        jzVideo = findViewById(R.id.jz_video);
        // The player gets the stream URL and the title; the same title is the screen title.
        jzVideo.setUp(bean.getRtmp(), bean.getPlayTitle());
        myRecy = findViewById(R.id.myRecy);
        myRecy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChatAdapter(R.layout.adapter_livedetai, list);
        myRecy.setAdapter(adapter);
        findViewById(R.id.iv_comment).setOnClickListener(v -> {
            View view = LayoutInflater.from(this).inflate(R.layout.edit_layout1, null);
            // The dialog wraps the inflated edit_layout1 view, so et and send are looked up in
            // that view.
            Dialog dialog = DialogUtil.inputDialog(this, view, null);
            EditText et = view.findViewById(R.id.et);
            view.findViewById(R.id.send).setOnClickListener(v1 -> {
                // Empty input shows a toast and keeps the dialog open.
                if (TextUtils.isEmpty(et.getText().toString())) {
                    ToastUtils.showShort("消息不能为空");
                    return;
                }
                // Sends through the room's SocketChatUtil as event sendMsg, which needs loadData
                // to have run; the dialog closes only after sending.
                socketChatUtil.sendChatMessage(mSocketClient, "sendMsg", et.getText().toString());
                dialog.dismiss();
            });
            dialog.show();
        });
    }

    @Override
    protected void loadData() {
        // Only chat, enter, leave and live-end events change the screen; connect, disconnect and
        // push are ignored.
        mSocketClient = new SocketClient("http://203.0.113.27:3000", new SocketMessageListener() {
            @Override
            public void onConnect(boolean isReConnect) {
            }

            @Override
            public void onDisConnect() {
            }

            @Override
            public void onPush(LiveChatBean bean) {
            }

            @Override
            public void onChat(LiveChatBean bean) {
                add(bean);
            }

            @Override
            public void onLiveEnd() {
                // The activity closes, and its onDestroy then sends the leave message and
                // disconnects.
                ToastUtils.showLong("主播已下播");
                finish();
            }

            @Override
            public void onEnterRoom(LiveChatBean bean) {
                add(bean);
            }

            @Override
            public void onLeaveRoom(LiveChatBean bean) {
                add(bean);
            }
        });
        // The room id is passed as a string both to connect and to the chat helper.
        mSocketClient.connect(String.valueOf(bean.getId()));
        socketChatUtil = new SocketChatUtil(String.valueOf(bean.getId()));
    }

    private void add(LiveChatBean chat) {
        list.add(chat);
        adapter.notifyDataSetChanged();
        // Scrolls to the newest line; for example, with 5 lines it scrolls to position 4.
        myRecy.scrollToPosition(list.size() - 1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground releases every JiaoZi player, so playback stops.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The leave message goes out before disconnect, because the socket cannot send afterwards.
        socketChatUtil.sendChatMessage(mSocketClient, "leaveroom", "离开了直播间");
        mSocketClient.disConnect();
    }

    /**
     * Binds one chat line: the message, the sender name from getUna and the avatar from getUav.
     */
    class ChatAdapter extends BaseQuickAdapter<LiveChatBean, BaseViewHolder> {
        public ChatAdapter(int layoutResId, List<LiveChatBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveChatBean item) {
            helper.setText(R.id.tv_content, item.getMsg());
            helper.setText(R.id.tv_id, item.getUna());
            ImgLoader.displayAvatar(mContext, item.getUav(), helper.getView(R.id.iv_Head));
        }
    }
}
