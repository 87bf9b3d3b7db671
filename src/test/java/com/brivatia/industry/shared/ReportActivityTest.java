/*
 * Reports content 7 of type 2 through ReportActivity and checks the reason and type the server
 * stored. Submitting without a reason is refused with a toast. Checking a reason submits, closes
 * the screen and stores a report.
 */
package com.brivatia.industry.shared;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.RadioButton;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ReportActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest extends AppTest {

    @Test
    public void aKnowledgeReportReachesTheServer() throws Exception {
        login("13970000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra("id", 7).putExtra("type", 2);
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();

        activity.findViewById(R.id.submit).performClick();
        idle();
        // No radio button is checked yet, so the screen asks for a reason and stays open.
        assertEquals("请选择举报原因", toast());

        ((RadioButton) activity.findViewById(R.id.reason2)).setChecked(true);
        activity.findViewById(R.id.submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals("举报成功", toast());
        JsonObject report = null;
        // The loop keeps the last report for content 7, so the newest one is checked if several
        // exist.
        for (JsonElement element : server.list("reports")) {
            if (element.getAsJsonObject().get("contentId").getAsInt() == 7) {
                report = element.getAsJsonObject();
            }
        }
        assertEquals(2, report.get("type").getAsInt());
        // The stored reason is the text of the reason2 option, and the type comes from the
        // intent's type extra.
        assertEquals("色情低俗", report.get("reason").getAsString());
    }
}
