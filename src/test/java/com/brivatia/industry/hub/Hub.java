package com.brivatia.industry.hub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.ui.activity.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the hub's tests share: the main screen after a login, list rows, started screens, server state. */
abstract class Hub extends AppTest {

    /**
     * Logs in, drops the screens the login started, then builds a fresh MainActivity. It returns
     * before the lists have loaded.
     */
    MainActivity open(String phone) throws InterruptedException {
        login(phone);
        startedScreen();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the main screen's page of this class (the pages share some view ids). */
    static View page(MainActivity main, Class<?> fragment) {
        // Returns null when no fragment of the class is attached, so callers must ask only for a
        // page already shown.
        for (androidx.fragment.app.Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(shown)) {
                return shown.getView();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> rows(View parent, int id) {
        RecyclerView rv = parent.findViewById(id);
        // No adapter yet reads as an empty list, so waits can poll before the first reply. The
        // cast assumes every list uses a BaseQuickAdapter.
        return rv.getAdapter() == null ? java.util.Collections.emptyList() : ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    static <T> List<T> rows(Activity activity, int id) {
        return rows(activity.getWindow().getDecorView(), id);
    }

    static View row(Activity activity, int id, int position) {
        return row(activity.getWindow().getDecorView(), id, position);
    }

    static View row(View parent, int id, int position) {
        return row((RecyclerView) parent.findViewById(id), position);
    }

    /** The screen started last (null if none), forgetting the ones started before it. */
    static Intent startedScreen() {
        Intent last = null;
        Intent next;
        // Drains Robolectric's queue of started activities. Every call empties it, so a second
        // call right after returns null.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            last = next;
        }
        return last;
    }

    static String name(Intent intent) {
        // Keeps only the simple class name, e.g. ".ui.activity.JobActivity" gives "JobActivity".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    static String startedClass() {
        return name(startedScreen());
    }

    int points(String phone) {
        JsonObject user = user(phone);
        // A user without a points field counts as zero.
        return user.has("points") ? user.get("points").getAsInt() : 0;
    }

    /** Sets the server's switch of the video, live and job sections ("0" hides them). */
    void showVideoModular(String value) {
        // Only the first appSettings entry changes. It lives on the shared server, so callers must
        // set it back.
        server.list("appSettings").get(0).getAsJsonObject().addProperty("value", value);
    }
}
