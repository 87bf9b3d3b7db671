/*
 * Robolectric test of the guide screen: it waits for the enter button, checks that the banner has
 * one page per guide entry in the server data, then taps enter. That tap must record in the
 * "share_data" preferences that the guide was seen, start the login screen and finish the guide.
 */
package com.brivatia.industry.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.GuideActivity;
import com.brivatia.industry.ui.activity.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends AppTest {

    @Test
    public void showsTheServersGuideImagesThenEntersLogin() throws Exception {
        GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = activity.findViewById(R.id.enter);
        // The banner is checked only after the enter button has become visible.
        waitFor(() -> enter.getVisibility() == View.VISIBLE);
        Banner banner = activity.findViewById(R.id.banner);
        // The banner's first child is taken as its ViewPager, so its adapter's count is the number
        // of pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(server.list("guide").size(), pager.getAdapter().getCount());

        enter.performClick();
        // The "guide" flag is read back from the same preferences file the app uses.
        assertTrue(SPUtils.getInstance("share_data").getBoolean("guide"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
