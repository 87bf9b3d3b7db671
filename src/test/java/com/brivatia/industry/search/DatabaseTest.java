/*
 * Tests the expert database screen and its subclass for service institutions, both fed from the
 * server's experts list, whose entries are split by their type field (1 and 2). Expected lists are
 * computed by filtering that list the same way the screen's results should appear: same type,
 * keyword in name, title or content, in server order. Searching goes through
 * ExpertDataSearchActivity, started for a result; the tests open it themselves, type the keyword
 * and feed its result intent back to the list screen. Each list test ends by opening the first
 * row's details and its first video.
 */
package com.brivatia.industry.search;

import static com.brivatia.industry.search.SearchTest.await;
import static com.brivatia.industry.search.SearchTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ExpertDataBaseActivity;
import com.brivatia.industry.ui.activity.ExpertDataDelActivity;
import com.brivatia.industry.ui.activity.ExpertDataSearchActivity;
import com.brivatia.industry.ui.activity.HomeSearchActivity;
import com.brivatia.industry.ui.activity.ServiceDataBaseActivity;
import com.brivatia.industry.ui.activity.VideoPlayActivity;
import com.brivatia.industry.util.SaveHUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The expert database (home grid id 76) and the service institutions database (id 77). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest extends AppTest {

    /** The server's names of one type whose texts hold the keyword, in its order. */
    private List<String> names(int type, String keyword) {
        // An empty keyword matches every item of the type, since every string contains "".
        List<String> names = new ArrayList<>();
        // The server's list is read while holding the server's monitor, the same lock every read
        // here takes.
        synchronized (server) {
            for (JsonElement element : server.list("experts")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("type").getAsInt() == type && (item.get("name").getAsString()
                        + item.get("title").getAsString() + item.get("content").getAsString()).contains(keyword)) {
                    // The keyword may match anywhere in the joined name, title and content,
                    // including across their boundaries.
                    names.add(item.get("name").getAsString());
                }
            }
        }
        return names;
    }

    private JsonObject item(String name) {
        synchronized (server) {
            for (JsonElement element : server.list("experts")) {
                if (element.getAsJsonObject().get("name").getAsString().equals(name)) {
                    // A deep copy is returned, so later checks do not hold the server's live
                    // object.
                    return element.getAsJsonObject().deepCopy();
                }
            }
        }
        // An unknown name fails the test with that name as the message.
        throw new AssertionError(name);
    }

    private static int bannerPictures(ExpertDataBaseActivity screen) {
        ViewGroup banner = screen.findViewById(R.id.banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The banner's page count is taken from its first ViewPager child that has an adapter;
            // before then the method returns 0.
            if (banner.getChildAt(i) instanceof ViewPager && ((ViewPager) banner.getChildAt(i)).getAdapter() != null) {
                return ((ViewPager) banner.getChildAt(i)).getAdapter().getCount();
            }
        }
        return 0;
    }

    /** Opens the screen as HomeFragment's grid does and checks its banner and first page. */
    private ExpertDataBaseActivity openDatabase(Class<? extends ExpertDataBaseActivity> type, String title) throws Exception {
        ExpertDataBaseActivity screen = open(type, new Intent(RuntimeEnvironment.getApplication(), type));
        // The title is looked up from the whole window's decor view rather than the content view.
        assertEquals(title, text(screen.getWindow().getDecorView(), R.id.base_title));
        int pictures;
        synchronized (server) {
            pictures = server.list("servicePictures").size();
        }
        // The banner must show one page per entry of the server's servicePictures list.
        await(() -> bannerPictures(screen) == pictures);
        return screen;
    }

    /** Searches through ExpertDataSearchActivity, as the search bar opens it, and hands its result back. */
    private void search(ExpertDataBaseActivity screen, String keyword, boolean button) {
        screen.findViewById(R.id.base_search).performClick();
        ShadowActivity.IntentForResult sent = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ExpertDataSearchActivity.class.getName(), sent.intent.getComponent().getClassName());
        ExpertDataSearchActivity search = open(ExpertDataSearchActivity.class, sent.intent);
        EditText ets = search.findViewById(R.id.ets);
        ets.setText(keyword);
        // The two branches cover both ways to search: the button, followed by an idle of the main
        // looper, or the keyboard's search action.
        if (button) {
            search.findViewById(R.id.tv_Search).performClick();
            idle();
        } else {
            ets.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The search screen answers with result code 200, and the test passes that intent back to
        // the list screen as Android would.
        assertEquals(200, shadowOf(search).getResultCode());
        shadowOf(screen).receiveResult(sent.intent, 200, shadowOf(search).getResultIntent());
    }

    /** Opens the list's first row and checks the details and videos against the server. */
    private void opensTheFirstRow(ExpertDataBaseActivity screen, RecyclerView rv) throws Exception {
        // The server record is looked up by the name shown in row 0, so the details are checked
        // against the same item.
        JsonObject item = item(text(row(rv, 0), R.id.name));
        row(rv, 0).performClick();
        idle();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        // The id travels as the experId extra; 0 is read if it is missing.
        assertEquals(item.get("id").getAsInt(), sent.getIntExtra("experId", 0));
        ExpertDataDelActivity details = open(ExpertDataDelActivity.class, sent);
        View root = details.getWindow().getDecorView();
        await(() -> text(root, R.id.name).equals(item.get("name").getAsString()));
        assertEquals(item.get("title").getAsString(), text(root, R.id.title));
        assertEquals(item.get("content").getAsString(), text(root, R.id.content));
        RecyclerView videos = details.findViewById(R.id.rv);
        // One video row must exist per entry of the item's video array, and the first row must
        // play that video's video_url.
        assertEquals(item.getAsJsonArray("video").size(), count(videos));
        JsonObject video = item.getAsJsonArray("video").get(0).getAsJsonObject();
        assertEquals(video.get("video_title").getAsString(), text(row(videos, 0), R.id.name));
        row(videos, 0).performClick();
        Intent play = shadowOf(details).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.get("video_url").getAsString(), play.getStringExtra("video"));
    }

    @Test
    public void expertsLoadMoreSearchAndShowTheirDetailsAndVideos() throws Exception {
        // History is cleared so that after one search it holds exactly [设备].
        SaveHUtil.clearHistory();
        ExpertDataBaseActivity screen = openDatabase(ExpertDataBaseActivity.class, "专家数据库");
        RecyclerView rv = screen.findViewById(R.id.rv);
        List<String> all = names(1, "");
        // The first page shows ten rows, and autoLoadMore then loads the rest until the count
        // matches every type-1 item.
        await(() -> count(rv) == 10);
        ((SmartRefreshLayout) screen.findViewById(R.id.srf)).autoLoadMore();
        await(() -> count(rv) == all.size());
        assertEquals(all, texts(rv, R.id.name));

        // the search screen refuses an empty keyword
        screen.findViewById(R.id.base_search).performClick();
        ExpertDataSearchActivity empty = open(ExpertDataSearchActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent);
        // Searching with the field left empty is refused with a toast.
        empty.findViewById(R.id.tv_Search).performClick();
        idle();
        assertEquals("请输入搜索内容", toast());

        search(screen, "设备", true);
        assertEquals("[设备]", SaveHUtil.getSearchHistory().toString());
        await(() -> texts(rv, R.id.name).equals(names(1, "设备")));
        opensTheFirstRow(screen, rv);
    }

    @Test
    public void institutionsAreTheOtherTypeWithTheirOwnSearchAndDetails() throws Exception {
        // The institutions screen reuses the expert screen's code with type 2 data and its own
        // title; no load-more step is used before comparing the full list.
        ExpertDataBaseActivity screen = openDatabase(ServiceDataBaseActivity.class, "服务机构数据库");
        RecyclerView rv = screen.findViewById(R.id.rv);
        List<String> all = names(2, "");
        await(() -> texts(rv, R.id.name).equals(all));

        search(screen, "没有这样的机构", false);
        // A keyword that matches nothing shows the nocontent view, and the following matching
        // search must hide it again.
        await(() -> screen.findViewById(R.id.nocontent).getVisibility() == View.VISIBLE);
        search(screen, "检测", false);
        await(() -> texts(rv, R.id.name).equals(names(2, "检测")));
        assertEquals(View.GONE, screen.findViewById(R.id.nocontent).getVisibility());
        opensTheFirstRow(screen, rv);
    }

    @Test
    public void withStatusOneTheSearchButtonOpensTheHomeSearch() {
        SaveHUtil.clearHistory();
        // With the extra status "1", searching starts HomeSearchActivity with the keyword as
        // searchText instead of returning a result, and it still saves the keyword to history.
        ExpertDataSearchActivity search = open(ExpertDataSearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ExpertDataSearchActivity.class).putExtra("status", "1"));
        ((EditText) search.findViewById(R.id.ets)).setText("设备");
        click(search.findViewById(R.id.tv_Search));
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals("设备", sent.getStringExtra("searchText"));
        assertEquals("[设备]", SaveHUtil.getSearchHistory().toString());
    }
}
