/*
 * Tests a lecturer's live session from the title form to closing. MyLiveActivity sends the title
 * and, once the server has created a room, starts the next screen with a PiliAddressBean.DataBean
 * under "bean". MyLiveDetailsActivity shows the room, its chat over a SocketClient, the viewer
 * count, sharing and closing. Viewer objects join rooms through their own SocketClient to record
 * what another app would receive, and the server's liveRooms list is checked for the room's
 * address and playing flag.
 */
package com.brivatia.industry.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.PiliAddressBean;
import com.brivatia.industry.socket.LiveChatBean;
import com.brivatia.industry.socket.SocketClient;
import com.brivatia.industry.socket.SocketMessageListener;
import com.brivatia.industry.ui.activity.MyLiveActivity;
import com.brivatia.industry.ui.activity.MyLiveDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The lecturer's live session: push address, Qiniu stand-in, chat over socket.io, viewer count, share, close. */
@RunWith(RobolectricTestRunner.class)
public class MyLiveTest extends AppTest {

    /** Another app in a room: what its SocketClient hands on. */
    static class Viewer implements SocketMessageListener {
        /**
         * chat collects the text of chat and enter-room events in arrival order. ended turns true
         * when the live-end event arrives.
         */
        final List<String> chat = new ArrayList<>();
        boolean ended;
        /**
         * Created during field initialisation with this Viewer as its listener, so the listener is
         * in place before the constructor connects.
         */
        final SocketClient client = new SocketClient("http://203.0.113.27:3000", this);

        /**
         * Joins the given room at once and registers the disconnect with connected, so the socket
         * can be closed after the test.
         */
        Viewer(String room) {
            client.connect(room);
            connected.add(client::disConnect);
        }

        public void onConnect(boolean isReConnect) {
        }

        public void onDisConnect() {
        }

        public void onPush(LiveChatBean bean) {
        }

        public void onChat(LiveChatBean bean) {
            chat.add(bean.getMsg());
        }

        public void onLiveEnd() {
            ended = true;
        }

        public void onEnterRoom(LiveChatBean bean) {
            chat.add(bean.getMsg());
        }

        public void onLeaveRoom(LiveChatBean bean) {
        }
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void aLiveSessionChatsCountsViewersAndEnds() throws Exception {
        login("13990000003");
        user("13990000003").addProperty("room", 1);
        MyLiveActivity setUp = Robolectric.buildActivity(MyLiveActivity.class).setup().get();
        // An empty title must show a toast instead of starting the next screen.
        setUp.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals("请输入直播标题", toast());
        ((EditText) setUp.findViewById(R.id.et)).setText("设备故障诊断直播");
        setUp.findViewById(R.id.tv_send).performClick();
        // Room creation answers asynchronously, so the test waits for the started intent before
        // taking it.
        waitFor(() -> shadowOf(setUp).peekNextStartedActivity() != null);
        Intent intent = shadowOf(setUp).getNextStartedActivity();
        PiliAddressBean.DataBean bean = (PiliAddressBean.DataBean) intent.getSerializableExtra("bean");
        // Finds the server room matching the bean's roomId. Its rtmp must equal the bean's url and
        // playing must be true.
        JsonObject room = null;
        for (JsonElement element : server.list("liveRooms")) {
            if (element.getAsJsonObject().get("id").getAsInt() == bean.getRoomId()) {
                room = element.getAsJsonObject();
            }
        }
        assertEquals(bean.getUrl(), room.get("rtmp").getAsString());
        assertTrue(room.get("playing").getAsBoolean());

        MyLiveDetailsActivity live = enter(MyLiveDetailsActivity.class, intent);
        assertEquals("设备故障诊断直播", text(live.findViewById(R.id.tv_typeName)));
        RecyclerView chat = live.findViewById(R.id.myRecy);
        // the stand-in: camera ready, then the push to the RTMP address can't connect here
        waitFor(() -> ShadowLog.getLogsForTag("log--->").stream().anyMatch(l -> l.msg.startsWith("streamingState = IOERROR")));
        // the room's chat: the lecturer's own entry comes back
        waitFor(() -> chat.getAdapter().getItemCount() == 1);

        // One Viewer joins the lecturer's room and one joins another room. The count must read 2
        // after both connect.
        Viewer same = new Viewer(String.valueOf(bean.getRoomId()));
        Viewer other = new Viewer("9999");
        waitFor(() -> "2人".equals(text(live.findViewById(R.id.tv_count))));

        live.findViewById(R.id.iv_comment).performClick();
        idle();
        Dialog input = ShadowDialog.getLatestDialog();
        input.findViewById(R.id.send).performClick();
        assertEquals("消息不能为空", toast());
        ((EditText) input.findViewById(R.id.et)).setText("大家好");
        input.findViewById(R.id.send).performClick();
        // The lecturer's list reaches 3: the lecturer's own entry, the same-room viewer's entry
        // and the message. The other room's viewer receives only its own entry.
        waitFor(() -> same.chat.contains("大家好") && chat.getAdapter().getItemCount() == 3);
        waitFor(() -> other.chat.size() == 1);
        assertFalse(other.chat.contains("大家好"));

        // Confirming the close must finish the screen, send the end event to the same room, and
        // set playing to false, while the other room's viewer never sees it.
        live.findViewById(R.id.tv_Close).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(live::isFinishing);
        waitFor(() -> same.ended);
        assertFalse(room.get("playing").getAsBoolean());
        assertFalse(other.ended);
    }

    @Test
    public void myLiveRoomIsShared() throws Exception {
        login("13990000004");
        // Gson's fromJson(String) reads leniently, so the unquoted keys and single-quoted values
        // parse into the bean.
        PiliAddressBean.DataBean bean = new Gson().fromJson("{roomId:50, playName:'分享测试', url:'rtmp://127.0.0.1:1935/live/room50'}", PiliAddressBean.DataBean.class);
        MyLiveDetailsActivity live = enter(MyLiveDetailsActivity.class, new Intent().putExtra("bean", bean));
        live.findViewById(R.id.share).performClick();
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_wechat).performClick();
        Intent chooser = shadowOf(live).getNextStartedActivity();
        // Sharing goes through a system chooser whose wrapped send intent carries the subject and
        // description text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("直播课堂", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("任何用户都可以在线申请直播分享及录播学习的平台"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aFailedCloseIsShownAndTheLiveStaysOpen() throws Exception {
        login("13990000009");
        // a session without a push address: the server can't close it
        PiliAddressBean.DataBean bean = new Gson().fromJson("{roomId:51, playName:'关闭测试'}", PiliAddressBean.DataBean.class);
        // Confirming the close must show the server's failure as a toast and leave the screen
        // unfinished.
        MyLiveDetailsActivity live = enter(MyLiveDetailsActivity.class, new Intent().putExtra("bean", bean));
        live.findViewById(R.id.tv_Close).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null);
        assertFalse(live.isFinishing());
    }
}
