package com.brivatia.industry.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadCentreTest extends AppTest {

    @SuppressWarnings("unchecked")
    private static List<LoreDLBean.DataBean> rows(LoreDownloadActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        return ((BaseQuickAdapter<LoreDLBean.DataBean, ?>) rv.getAdapter()).getData();
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private JsonObject lore(int id) {
        for (int i = 0; i < server.list("lores").size(); i++) {
            JsonObject lore = server.list("lores").get(i).getAsJsonObject();
            if (lore.get("id").getAsInt() == id) {
                return lore;
            }
        }
        return null;
    }

    @Test
    public void browsesSortsSearchesAndLoadsMoreDocuments() throws Exception {
        LoreDownloadActivity activity = Robolectric.buildActivity(LoreDownloadActivity.class).setup().get();
        waitFor(() -> rows(activity).size() == 10);
        List<LoreDLBean.DataBean> rows = rows(activity);
        for (int i = 1; i < rows.size(); i++) {
            assertTrue(rows.get(i - 1).getCreateTime().compareTo(rows.get(i).getCreateTime()) >= 0);
        }

        ((SmartRefreshLayout) activity.findViewById(R.id.srf)).autoLoadMore();
        waitFor(() -> rows(activity).size() > 10);
        assertEquals(server.list("lores").size(), rows(activity).size());

        click(activity, R.id.tv_hot);
        waitFor(() -> rows(activity).size() == 10 && rows(activity).get(0).getId() == 12);
        for (int i = 1; i < rows(activity).size(); i++) {
            assertTrue(rows(activity).get(i - 1).getWatchNumber() >= rows(activity).get(i).getWatchNumber());
        }

        ((EditText) activity.findViewById(R.id.et_search)).setText("精益");
        click(activity, R.id.tv_search);
        waitFor(() -> rows(activity).size() == 2);
        for (LoreDLBean.DataBean row : rows(activity)) {
            assertTrue(row.getTitle().contains("精益"));
        }

        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 800);
        TextView score = rv.getChildAt(0).findViewById(R.id.score);
        assertEquals(rows(activity).get(0).getPoints() == 0 ? "免费" : rows(activity).get(0).getPoints() + "积分", score.getText().toString());
        rv.getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoreDownLoadDelActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(rows(activity).get(0).getId(), started.getIntExtra("lId", 0));
        assertEquals(rows(activity).get(0).getWatchNumber(), started.getIntExtra("wn", -1));
    }

    @Test
    public void openingADocumentShowsItAndCountsAView() throws Exception {
        login("13960000001");
        int views = lore(2).get("watchNumber").getAsInt();
        Intent intent = new Intent().putExtra("lId", 2).putExtra("wn", views);
        LoreDownLoadDelActivity activity = Robolectric.buildActivity(LoreDownLoadDelActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        waitFor(() -> title.length() > 0);
        assertEquals("设备点检标准模板", title.getText().toString());
        assertEquals("20积分", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        assertEquals("日常点检、定期点检的表格模板", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_pics)).getChildCount());
        waitFor(() -> lore(2).get("watchNumber").getAsInt() == views + 1);
        assertTrue(((TextView) activity.findViewById(R.id.sum)).getText().toString().matches("\\d+人浏览"));
    }
}
