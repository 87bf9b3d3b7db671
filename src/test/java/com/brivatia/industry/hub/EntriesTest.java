/*
 * Checks where each entry on the main screen leads: the channel grid tiles, the "more" links, the
 * first row of each home list, and the top bar's search and message icons. GRID gives, in position
 * order, the screen each tile opens; a null entry marks a tile that only shows a not-yet-available
 * toast. Started screens are read through Hub's helpers, which drain the queue of started intents,
 * so each check sees only what the last click started.
 */
package com.brivatia.industry.hub;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntriesTest extends Hub {

    /**
     * Index 7 is null, and the test first waits for the grid to hold exactly GRID.length (10)
     * tiles.
     */
    private static final String[] GRID = {"ActiveActivity", "KnowledgeActivity", "VideoTypeActivity", "QuestionActivity",
            "JobActivity", "HomeShopActivity", "LoreDownloadActivity", null, "ExpertDataBaseActivity", "ServiceDataBaseActivity"};

    @Test
    public void theGridAndTheMoreLinksOpenEachArea() throws Exception {
        MainActivity main = open("13903000002");
        waitFor(() -> rows(main, R.id.channel).size() == GRID.length);
        for (int i = 0; i < GRID.length; i++) {
            click(row(main, R.id.channel, i));
            if (GRID[i] == null) {
                assertEquals("该功能开发完善中...", toast());
            }
            // For a null entry, startedClass returns null, so this also checks that the tile
            // started nothing.
            assertEquals(GRID[i], startedClass());
        }
        // more and opens are parallel arrays, and both job links open JobActivity.
        int[] more = {R.id.more, R.id.more_img_text, R.id.more_video, R.id.more_qusition, R.id.more_job_1, R.id.more_job_2,
                R.id.more_shop, R.id.more_dowload};
        String[] opens = {"ActiveActivity", "KnowledgeActivity", "VideoTypeActivity", "QuestionActivity", "JobActivity",
                "JobActivity", "HomeShopActivity", "LoreDownloadActivity"};
        for (int i = 0; i < more.length; i++) {
            click(main.findViewById(more[i]));
            assertEquals(opens[i], startedClass());
        }
        click(main.findViewById(R.id.more_live));
        assertEquals("该功能开发完善中...", toast());
        assertEquals(null, startedClass());
    }

    @Test
    public void rowsOpenTheirDetailsAndTheTopBarOpensSearchAndMessages() throws Exception {
        MainActivity main = open("13903000003");
        // These arrays are parallel: the list id, the extra key the detail screen gets the row id
        // under, and that screen; the keys differ in case ("Id", "id", "jId") and must match
        // exactly.
        int[] lists = {R.id.rv2, R.id.rv3, R.id.rv4, R.id.rv5, R.id.rv9, R.id.rv6, R.id.rv7};
        String[] keys = {"kId", "Id", "Id", "jId", "jId", "id", "lId"};
        String[] screens = {"KnowledgeDelActivity", "VideoStudyFreeActivity", "QuestionDelActivity", "JobDelActivity",
                "JobDelActivity", "ShopDetailsActivity", "LoreDownLoadDelActivity"};
        for (int i = 0; i < lists.length; i++) {
            int list = lists[i];
            waitFor(() -> !rows(main, list).isEmpty());
            Object first = rows(main, list).get(0);
            click(row(main, list, 0));
            Intent intent = startedScreen();
            assertEquals(screens[i], name(intent));
            // The rows are beans of different types, so getId is called by reflection and compared
            // with the int extra, which is -1 when the key is missing.
            assertEquals(first.getClass().getMethod("getId").invoke(first), intent.getIntExtra(keys[i], -1));
        }
        // The rv1 row is checked only for its screen, not for an id extra.
        click(row(main, R.id.rv1, 0));
        assertEquals("ActiveDelActivityNew", startedClass());

        click(main.findViewById(R.id.searchLayout));
        Intent intent = startedScreen();
        assertEquals("VideoSearchActivity", name(intent));
        assertEquals("1", intent.getStringExtra("status"));

        // the red dot shows while a system message is unread; opening the messages hides it
        View dot = main.findViewById(R.id.redPoint);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.message));
        assertEquals("SysMsgActivity", startedClass());
        // The dot is already hidden once the click has been handled.
        assertEquals(View.GONE, dot.getVisibility());
        // once the server has every message read, the dot stays off when the screen comes back
        JsonArray read = new JsonArray();
        // Every message id from the server is put into the user's readMessages, so none is unread
        // when the screen is rebuilt.
        for (JsonElement message : server.list("messages")) {
            read.add(message.getAsJsonObject().get("id"));
        }
        user("13903000003").add("readMessages", read);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        View dot2 = again.findViewById(R.id.redPoint);
        waitFor(() -> !rows(again, R.id.rv2).isEmpty());
        // The half-second wait gives a late unread check time to show the dot before the
        // assertion.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertEquals(View.GONE, dot2.getVisibility());
    }
}
