/*
 * Checks two server-driven behaviours of the main screen. The first is the app setting that hides
 * or shows the video, live and job sections, on the home page and on the "Me" page. The second is
 * the forced update prompt shown when the server lists a newer version, whose button downloads the
 * package and starts the installer. Both tests change shared server state and restore it in
 * finally, so later tests see the switch at "1" and the original version list even after a failed
 * assertion.
 */
package com.brivatia.industry.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.MainActivity;
import com.brivatia.industry.ui.fragment.MeFragment;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.SpUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SwitchAndUpdateTest extends Hub {

    /**
     * These views are hidden and shown together by the switch, the channel grid included.
     */
    private static final int[] SWITCHED = {R.id.rv3, R.id.videoListLayout, R.id.rv8, R.id.liveTitleLayout, R.id.rv5,
            R.id.rv5Layout, R.id.channel};

    @Test
    public void theServersSwitchHidesAndShowsTheVideoLiveAndJobSections() throws Exception {
        showVideoModular("0");
        try {
            MainActivity main = open("13903000006");
            // The grid turning GONE marks that the setting has been applied, before the rest are
            // checked.
            waitFor(() -> main.findViewById(R.id.channel).getVisibility() == View.GONE);
            for (int id : SWITCHED) {
                assertEquals(View.GONE, main.findViewById(id).getVisibility());
            }
            click(main.findViewById(R.id.tab_me));
            // page() is needed because the pages share view ids; the Live entry of the Me page is
            // hidden too.
            assertEquals(View.GONE, page(main, MeFragment.class).findViewById(R.id.Live).getVisibility());
        } finally {
            showVideoModular("1");
        }
        MainActivity main = open("13903000006");
        waitFor(() -> !rows(main, R.id.channel).isEmpty());
        for (int id : SWITCHED) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
        // the page keeps the switch's answer, which the "Me" page reads (the first part left it off)
        waitFor(() -> SpUtils.getBoolean(main, "showVideoModular", false));
        click(main.findViewById(R.id.tab_me));
        assertEquals(View.VISIBLE, page(main, MeFragment.class).findViewById(R.id.Live).getVisibility());
    }

    @Test
    public void aNewerVersionForcesTheUpdateWhichDownloadsAndOpensTheInstaller() throws Exception {
        // deepCopy keeps the existing entry unchanged; the copy is appended, then removed by
        // identity in finally.
        JsonObject version = server.list("appVersions").get(0).getAsJsonObject().deepCopy();
        version.addProperty("appversion", "2.0");
        version.addProperty("remark", "新版本说明");
        server.list("appVersions").add(version);
        try {
            MainActivity main = open("13903000007");
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && "版本更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("新版本说明", shadowOf(prompt).getMessage().toString());
            // A dialog that cannot be cancelled and has no visible negative button leaves the user
            // only the update.
            assertFalse(shadowOf(prompt).isCancelable());
            assertEquals(View.GONE, prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());

            Button update = prompt.getButton(AlertDialog.BUTTON_POSITIVE);
            click(update);
            ShadowActivity shadow = shadowOf(main);
            // The download runs in the background, so the test waits until the install intent has
            // been queued for a result.
            waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
            ShadowActivity.IntentForResult install = shadow.getNextStartedActivityForResult();
            assertEquals(111, install.requestCode);
            assertEquals("application/vnd.android.package-archive", install.intent.getType());
            assertEquals(Intent.ACTION_VIEW, install.intent.getAction());
            // The read-permission flag lets the installer open the package Uri.
            assertTrue((install.intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertTrue(update.getText().toString().startsWith("下载中..."));
            String name = install.intent.getData().getLastPathSegment();
            // The file name comes from the install Uri's last segment, and a non-empty file under
            // ChinaIndustry shows the download was written.
            File apk = new File(android.os.Environment.getExternalStorageDirectory(), "ChinaIndustry/" + name);
            assertTrue(apk.length() > 0);
            // The prompt stays showing after the installer starts.
            assertTrue(prompt.isShowing());
        } finally {
            server.list("appVersions").remove(version);
        }
    }
}
