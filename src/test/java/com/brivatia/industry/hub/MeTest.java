/*
 * Checks the Me tab of MainActivity under Robolectric: the profile shown, the screen and extras
 * each entry starts, the live entry for users without a room, the customer-service dialog, and
 * reloading the profile when the fragment's view is made again. me opens the main screen for a
 * phone, waits for the home grid, switches to the Me tab and holds until the name has loaded,
 * keeping the activity in main.
 */
package com.brivatia.industry.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.MainActivity;
import com.brivatia.industry.ui.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MeTest extends Hub {

    /**
     * Set by me; read by tests that go back to the home tab or reach the fragment manager.
     */
    private MainActivity main;

    /** The "Me" page after the profile has loaded. */
    private View me(String phone) throws InterruptedException {
        main = open(phone);
        waitFor(() -> !rows(main, R.id.channel).isEmpty());
        click(main.findViewById(R.id.tab_me));
        View me = page(main, MeFragment.class);
        waitFor(() -> ((TextView) me.findViewById(R.id.name)).getText().length() > 0);
        return me;
    }

    @Test
    public void theMePageShowsTheProfileAndEveryEntryOpensItsScreen() throws Exception {
        login("13903000010");
        // The server's profile is edited before the page loads, so the page shows this name; room
        // 1 lets the live entry open its screen.
        user("13903000010").addProperty("name", "王工程师");
        user("13903000010").addProperty("room", 1);
        View me = me("13903000010");
        assertEquals("王工程师", text(me, R.id.name));
        assertEquals("我的", text(me, R.id.tv_title));

        // Parallel arrays: tapping entries[i] must start screens[i], compared by simple class
        // name.
        int[] entries = {R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7, R.id.ll8, R.id.ll9, R.id.ll10,
                R.id.l20, R.id.l21, R.id.Live};
        String[] screens = {"MyclassActivity", "MypubActivity1", "MyquestionActivity", "MyActivesActivity",
                "MyintegralActivity", "SettingActivity", "MyDownloadActivity", "FeedbackActivity", "MyPromotionActivity",
                "MyCollectActivity", "RecommendActivity", "MyCommissionActivity", "MyLiveListActivity"};
        for (int i = 0; i < entries.length; i++) {
            click(me.findViewById(entries[i]));
            assertEquals(screens[i], startedClass());
        }
        // The five order buttons all open the order list, passing their index 0 to 4 as status.
        int[] orders = {R.id.tv_Order1, R.id.tv_Order2, R.id.tv_Order3, R.id.tv_Order4, R.id.tv_Order5};
        for (int i = 0; i < orders.length; i++) {
            click(me.findViewById(orders[i]));
            Intent intent = startedScreen();
            assertEquals("OrderListActivity", name(intent));
            assertEquals(i, intent.getIntExtra("status", -1));
        }
        // back on the home page the dashboard is as it was
        click(main.findViewById(R.id.tab_home));
        // Back on the home tab, the grid is shown again.
        assertTrue(main.findViewById(R.id.channel).isShown());
    }

    @Test
    public void theLiveEntryRefusesAUserWithoutARoomAndCustomerServiceDialsOrOpensTheHelp() throws Exception {
        View me = me("13903000011");
        click(me.findViewById(R.id.Live));
        // This user has no room, so live is refused with a toast and no screen starts.
        assertEquals("暂无直播权限,请联系管理员", toast());
        assertEquals(null, startedClass());

        // The service number lands in the default preferences after the profile reply; the dial
        // check needs it non-empty.
        waitFor(() -> !SPUtils.getInstance().getString("phoneNum").isEmpty());
        click(me.findViewById(R.id.HelpInfo));
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 dials that number with ACTION_DIAL and a tel: URI.
        shadowOf(choices).clickOnItem(0);
        Intent dial = startedScreen();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + SPUtils.getInstance().getString("phoneNum"), dial.getData().toString());

        click(me.findViewById(R.id.HelpInfo));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Item 1 opens the help screen instead.
        assertEquals("HelpInfoActivity", startedClass());
    }

    @Test
    public void theMePageLoadsTheProfileAgainWhenItsViewIsMadeAgain() throws Exception {
        me("13903000013");
        androidx.fragment.app.FragmentManager fragments = main.getSupportFragmentManager();
        MeFragment fragment = null;
        // Picks the attached MeFragment; if there were several, the last one would win.
        for (androidx.fragment.app.Fragment shown : fragments.getFragments()) {
            fragment = shown instanceof MeFragment ? (MeFragment) shown : fragment;
        }
        // a profile reply that comes when the view is gone is still kept for the other screens
        user("13903000013").addProperty("name", "视图走后的名字");
        // Asks for the profile, then detaches the view right away, before the reply comes back.
        fragment.getMsg("pinfo");
        fragments.beginTransaction().detach(fragment).commitNow();
        // The reply still writes the new name to the default preferences under "name".
        waitFor(() -> "视图走后的名字".equals(SPUtils.getInstance().getString("name")));
        fragments.beginTransaction().attach(fragment).commitNow();
        View me = fragment.getView();
        // Attached again, the new view loads the profile and fills in the name.
        waitFor(() -> ((TextView) me.findViewById(R.id.name)).getText().length() > 0);
    }
}
