package com.brivatia.industry;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.base.DataResponse;
import com.brivatia.industry.bean.LoginBean;
import com.brivatia.industry.presenter.LoginPresenter;
import com.brivatia.industry.server.ReplacementServer;
import com.brivatia.industry.view.ILoginView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Base of the tests: the app talks to the replacement server; results are awaited on the main looper. */
public abstract class AppTest {

    protected ReplacementServer server;
    /** What the test opened that stays connected (a live room's screen, a chat client); closed after it. */
    protected static final List<Runnable> connected = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = ReplacementServer.shared();
    }

    @After
    public void idle() {
        // ButterKnife's click debouncer re-enables clicks through a posted message
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // Runs in the order added. The list is static, so it is cleared after each test.
        connected.forEach(Runnable::run);
        connected.clear();
    }

    /** Logs in as the app does (SMS code, then LoginPresenter stores the session); returns the token. */
    protected String login(String phone) throws InterruptedException {
        // Cleared first so the wait below sees this login's token, not one left by an earlier
        // test.
        SPUtils.getInstance("share_data").remove("token");
        LoginPresenter presenter = new LoginPresenter(new ILoginView() {
            @Override
            public void OnloginSuccess(DataResponse response) {
            }

            @Override
            public void OnloginFailed(String msg) {
                fail(msg);
            }
        }, RuntimeEnvironment.getApplication());
        presenter.getSms(0, phone);
        // The code is read from the server's record, as the phone would receive it.
        waitFor(() -> server.smsCode(phone) != null);
        LoginBean bean = new LoginBean();
        bean.setPhone(phone);
        bean.setCode(server.smsCode(phone));
        presenter.login(bean);
        // SPUtils gives "" for a missing key, so a non-empty value means the session was stored.
        waitFor(() -> !SPUtils.getInstance("share_data").getString("token").isEmpty());
        return SPUtils.getInstance("share_data").getString("token");
    }

    /**
     * Runs the main looper until the condition holds (network results arrive as posted messages). A condition
     * that reads what is not there yet (no view, no row) holds not; at the time-out its last such error is the cause.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all; the condition gets one last try before the time-out.
        long end = System.currentTimeMillis() + 10000;
        RuntimeException notYet = null;
        while (true) {
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                // Other exceptions pass straight out.
                notYet = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out", notYet);
            }
            // Idling runs the posted results, and the short sleep gives the network threads time
            // to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The server's record of the user with this phone (null when there is none). */
    protected JsonObject user(String phone) {
        // Locks the server while walking its users; records without a phone are skipped.
        synchronized (server) {
            for (JsonElement element : server.list("users")) {
                JsonObject user = element.getAsJsonObject();
                if (user.has("phone") && phone.equals(user.get("phone").getAsString())) {
                    return user;
                }
            }
        }
        return null;
    }

    /** Logs in and gives the user these points on the server. */
    protected JsonObject user(String phone, int points) throws InterruptedException {
        login(phone);
        JsonObject user = user(phone);
        // addProperty throws when the server keeps no record of this phone.
        user.addProperty("points", points);
        return user;
    }

    /** The screen built and shown as the system starts it. */
    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() creates, starts and resumes the screen and makes it visible; nothing closes it
        // after the test.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A screen that stays connected, opened as {@link #open} does and destroyed after the test as leaving it does. */
    protected static <T extends Activity> T enter(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Leaves as a user does: pause, stop, destroy.
        connected.add(() -> screen.pause().stop().destroy());
        return screen.get();
    }

    protected static int count(RecyclerView rv) {
        // A list with no adapter counts as 0 rows.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    protected static int count(Activity activity, int id) {
        return count((RecyclerView) activity.findViewById(id));
    }

    /** The first view under root that shows exactly this text, or null. */
    protected static View withText(View root, String text) {
        // Depth-first, children in order; the text must match whole.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lays the list out as on a tall screen and returns its row at that position (null while there is none). */
    protected static View row(RecyclerView rv, int position) {
        // An exact 1080×20000 px, so rows are bound well past a real screen; rows beyond 20000 px
        // stay null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Taps a view and runs what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        // Runs what the tap posted, such as a debounced re-enable or a started request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static void click(RecyclerView list, int position) {
        click(row(list, position));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast (the app's ToastUtils shows its text in its own view). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // ToastUtils puts its text in a custom view; the shadow's own text is the fallback.
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Runs the action with the server out of reach, so the requests it sends fail as without a network. */
    protected void offline(Runnable action) {
        System.setProperty("industry.hosts", server.hostsSetting().replaceAll("127\\.0\\.0\\.1:\\d+", "127.0.0.1:1"));
        try {
            action.run();
        } finally {
            // Restored even if the action throws.
            System.setProperty("industry.hosts", server.hostsSetting());
        }
    }
}
