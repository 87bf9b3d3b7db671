/*
 * Exercises the document list, document detail and my-downloads screens against the server's lores
 * and loreDownloads lists. The detail tests log in, set points on the server's user object, open a
 * document and download it. They then check the saved file, the points taken and the download
 * records on the server. The list test checks sorting by date and by views, loading more, search,
 * score labels and the extras passed to the detail screen.
 */
package com.brivatia.industry.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.bean.LoreDLBean;
import com.brivatia.industry.ui.activity.LoreDownLoadDelActivity;
import com.brivatia.industry.ui.activity.LoreDownloadActivity;
import com.brivatia.industry.ui.activity.MyDownloadActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadCentreTest extends AppTest {

    /**
     * Reads the adapter's data list rather than views, so rows can be checked without laying out
     * the RecyclerView.
     */
    @SuppressWarnings("unchecked")
    private static List<LoreDLBean.DataBean> rows(LoreDownloadActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        return ((BaseQuickAdapter<LoreDLBean.DataBean, ?>) rv.getAdapter()).getData();
    }

    /**
     * Linear search of the server's lores by id; returns null if none matches. The object returned
     * is the server's own, so editing it changes what the server serves.
     */
    private JsonObject lore(int id) {
        for (int i = 0; i < server.list("lores").size(); i++) {
            JsonObject lore = server.list("lores").get(i).getAsJsonObject();
            if (lore.get("id").getAsInt() == id) {
                return lore;
            }
        }
        return null;
    }

    /**
     * Counts the server's download records for this user and document, matching the user's id on
     * each record; repeated downloads of a paid document should still leave one record.
     */
    private int downloads(String phone, int loreId) {
        int count = 0;
        for (int i = 0; i < server.list("loreDownloads").size(); i++) {
            JsonObject record = server.list("loreDownloads").get(i).getAsJsonObject();
            if (record.get("userId").getAsInt() == user(phone).get("id").getAsInt() && record.get("loreId").getAsInt() == loreId) {
                count++;
            }
        }
        return count;
    }

    /** Logs in with the given points and opens the document's screen. */
    private LoreDownLoadDelActivity open(String phone, int points, int loreId) throws Exception {
        login(phone);
        user(phone).addProperty("points", points);
        Intent intent = new Intent().putExtra("lId", loreId).putExtra("wn", 0);
        LoreDownLoadDelActivity activity = Robolectric.buildActivity(LoreDownLoadDelActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_title)).length() > 0);
        return activity;
    }

    private static File saved(String name) {
        // Downloads are saved under ChinaIndustry in the app's external files directory, using the
        // document's title and extension.
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "ChinaIndustry/" + name);
    }

    @Test
    public void downloadingPaysThePointsOnceAndSavesTheFile() throws Exception {
        LoreDownLoadDelActivity activity = open("13960000002", 100, 2);
        // Document 2 costs 20 points, shown on the download button.
        assertEquals("20积分下载", ((TextView) activity.findViewById(R.id.download)).getText().toString());
        click(activity, R.id.download);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("本次兑换需要消耗20积分", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "下载成功,请在文件管理器中查看".equals(toast()));
        assertEquals("placeholder document (doc)\n", new String(Files.readAllBytes(saved("设备点检标准模板.doc").toPath()), "UTF-8"));
        // 100 points minus 20 leaves 80.
        assertEquals(80, user("13960000002").get("points").getAsInt());
        // Once paid, the button's label changes to the paid-download text.
        waitFor(() -> "已支付，下载".equals(((TextView) activity.findViewById(R.id.download)).getText().toString()));

        // paid once: the next download asks nothing and takes nothing
        click(activity, R.id.download);
        // A second download shows the start toast with no confirm dialog, because the document is
        // already paid.
        waitFor(() -> "开始下载".equals(toast()));
        waitFor(() -> "下载成功,请在文件管理器中查看".equals(toast()));
        assertEquals(80, user("13960000002").get("points").getAsInt());
        // Two downloads, one record: paying once is what the server keeps.
        assertEquals(1, downloads("13960000002", 2));
    }

    @Test
    public void aFreeDocumentDownloadsWithoutPoints() throws Exception {
        // Document 6 is free: no confirm dialog, and the balance of 0 is enough.
        LoreDownLoadDelActivity activity = open("13960000003", 0, 6);
        assertEquals("免费下载", ((TextView) activity.findViewById(R.id.download)).getText().toString());
        click(activity, R.id.download);
        waitFor(() -> "下载成功,请在文件管理器中查看".equals(toast()));
        assertTrue(saved("TPM全员生产维护.xls").isFile());
        assertEquals(0, user("13960000003").get("points").getAsInt());
        assertEquals(1, downloads("13960000003", 6));
    }

    @Test
    public void anAddressWithAQueryKeepsTheFilesExtension() throws Exception {
        JsonObject lore = lore(6);
        String url = lore.get("url").getAsString();
        // Appends a query that contains both a dot and a slash; the saved name must still end in
        // .xls, so the extension comes from the path and not from the query.
        lore.addProperty("url", url + "?from=app.v2/list");
        try {
            LoreDownLoadDelActivity activity = open("13928000002", 0, 6);
            // Deletes any earlier copy so that isFile proves this download wrote the file.
            saved("TPM全员生产维护.xls").delete();
            click(activity, R.id.download);
            waitFor(() -> "下载成功,请在文件管理器中查看".equals(toast()));
            assertTrue(saved("TPM全员生产维护.xls").isFile());
        } finally {
            // Restores the address in the server's object so other tests get the original URL.
            lore.addProperty("url", url);
        }
    }

    @Test
    public void tooFewPointsShowTheRechargePrompt() throws Exception {
        LoreDownLoadDelActivity activity = open("13960000004", 30, 12);
        click(activity, R.id.download);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog appears only after the server answers, so the wait first checks that a dialog
        // exists before looking for its point view.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.point) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Document 12 costs 100 points against a balance of 30, so the recharge prompt names the
        // 100 needed.
        assertEquals("需要100积分", ((TextView) prompt.findViewById(R.id.point)).getText().toString());
        prompt.findViewById(R.id.charge).performClick();
        assertEquals("com.brivatia.industry.ui.activity.ChargeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(30, user("13960000004").get("points").getAsInt());
        assertEquals(0, downloads("13960000004", 12));
        // Nothing was charged, recorded or saved.
        assertTrue(!saved("智能工厂规划白皮书.xls").exists());
    }

    @Test
    public void myDownloadsListsWhatTheServerRecordedAndOpensIt() throws Exception {
        login("13960000005");
        // With no records for this user, the screen shows the nocontent view.
        MyDownloadActivity empty = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        waitFor(() -> empty.findViewById(R.id.nocontent).getVisibility() == android.view.View.VISIBLE);

        JsonObject record = new JsonObject();
        record.addProperty("userId", user("13960000005").get("id").getAsInt());
        record.addProperty("loreId", 8);
        // Adds a record straight to the server's list; a new screen instance is built so its first
        // load fetches it.
        server.list("loreDownloads").add(record);

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Measures and lays out by hand (480x800 px) so the RecyclerView creates child views that
        // can be read and clicked.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        assertEquals("工艺卡编写规范", ((TextView) rv.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.nocontent).getVisibility());
        rv.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoreDownLoadDelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(8, started.getIntExtra("lId", 0));
    }

    @Test
    public void browsesSortsSearchesAndLoadsMoreDocuments() throws Exception {
        LoreDownloadActivity activity = Robolectric.buildActivity(LoreDownloadActivity.class).setup().get();
        waitFor(() -> rows(activity).size() == 10);
        List<LoreDLBean.DataBean> rows = rows(activity);
        for (int i = 1; i < rows.size(); i++) {
            // compareTo of at least 0 between neighbours means creation times never increase down
            // the list, so the newest comes first.
            assertTrue(rows.get(i - 1).getCreateTime().compareTo(rows.get(i).getCreateTime()) >= 0);
        }

        ((SmartRefreshLayout) activity.findViewById(R.id.srf)).autoLoadMore();
        waitFor(() -> rows(activity).size() > 10);
        // After one load-more, every server document is shown, so the second page holds the rest.
        assertEquals(server.list("lores").size(), rows(activity).size());

        click(activity, R.id.tv_hot);
        // Sorting by views reloads a 10-row first page headed by document 12; the loop then checks
        // that view counts never increase.
        waitFor(() -> rows(activity).size() == 10 && rows(activity).get(0).getId() == 12);
        for (int i = 1; i < rows(activity).size(); i++) {
            assertTrue(rows(activity).get(i - 1).getWatchNumber() >= rows(activity).get(i).getWatchNumber());
        }

        ((EditText) activity.findViewById(R.id.et_search)).setText("精益");
        click(activity, R.id.tv_search);
        // The search term appears in the titles of exactly two documents, each of which the loop
        // checks.
        waitFor(() -> rows(activity).size() == 2);
        for (LoreDLBean.DataBean row : rows(activity)) {
            assertTrue(row.getTitle().contains("精益"));
        }

        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        TextView score = rv.getChildAt(0).findViewById(R.id.score);
        // A score of 0 shows the free label, and any other score shows the number followed by the
        // points suffix, so 20 becomes "20积分".
        assertEquals(rows(activity).get(0).getPoints() == 0 ? "免费" : rows(activity).get(0).getPoints() + "积分", score.getText().toString());
        rv.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoreDownLoadDelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(rows(activity).get(0).getId(), started.getIntExtra("lId", 0));
        // The row passes its view count as the wn extra, with -1 as the default so a missing extra
        // fails.
        assertEquals(rows(activity).get(0).getWatchNumber(), started.getIntExtra("wn", -1));
    }

    @Test
    public void openingADocumentShowsItAndCountsAView() throws Exception {
        login("13960000001");
        // The view count is read before opening, so the later wait can expect exactly one more.
        int views = lore(2).get("watchNumber").getAsInt();
        Intent intent = new Intent().putExtra("lId", 2).putExtra("wn", views);
        LoreDownLoadDelActivity activity = Robolectric.buildActivity(LoreDownLoadDelActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        waitFor(() -> title.length() > 0);
        assertEquals("设备点检标准模板", title.getText().toString());
        assertEquals("20积分", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertEquals("日常点检、定期点检的表格模板", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        // The document's two pictures each become a child of ll_pics.
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_pics)).getChildCount());
        waitFor(() -> lore(2).get("watchNumber").getAsInt() == views + 1);
        // Only the format (digits then the viewer suffix) is checked, not which count the label
        // shows.
        assertTrue(((TextView) activity.findViewById(R.id.sum)).getText().toString().matches("\\d+人浏览"));
    }
}
