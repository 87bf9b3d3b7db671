/*
 * Drives the supply-posting form with Robolectric and checks what the test server records. The
 * publish helper walks the form's checks in order: a description first, then at least one picture,
 * before a picture is added. The tests then read the last entry of the server's "supplies" list,
 * so they depend on posts being appended in order. The points test shares one user across three
 * posts. It starts at 15 points: an offer costing 10 leaves 5, a need leaves 5 untouched, and a
 * second offer with only 5 is refused, leaving the form open with a recharge dialog.
 */
package com.brivatia.industry.jobs;

import static com.brivatia.industry.jobs.JobPostsTest.pickAgainAndSendEarly;
import static com.brivatia.industry.jobs.JobPostsTest.pickImage;
import static com.brivatia.industry.jobs.JobPostsTest.sentPictures;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.ChargeActivity;
import com.brivatia.industry.ui.activity.MypubActivity1;
import com.brivatia.industry.ui.activity.PubSupplyActivity;
import com.brivatia.industry.ui.fragment.MypubFragment2;
import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Publishing purchase needs (free) and supply offers (they cost points; 301 when short). */
@RunWith(RobolectricTestRunner.class)
public class SupplyPostsTest extends AppTest {

    /** Opens the form as JobActivity's "发布" does on a supply tab, and publishes one post with a picture. */
    private PubSupplyActivity publish(int type, String text) throws Exception {
        // The "type" extra picks the kind of post: 1 gives the "发布供应" (supply offer) title and 0
        // the "发布采购" (purchase need) title, as the points test asserts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubSupplyActivity.class).putExtra("type", type);
        PubSupplyActivity form = Robolectric.buildActivity(PubSupplyActivity.class, intent).setup().get();
        // Waits for the cost label to read 10 points, so the form's asynchronous load has finished
        // before any click.
        waitFor(() -> text(form.getWindow().getDecorView(), R.id.point).equals("10积分"));
        // An empty submit must stop at the description check; the picture check is only reached
        // once text has been typed.
        click(form.findViewById(R.id.confirm));
        assertEquals("请编辑相关描述", toast());
        type(form, R.id.etq, text);
        click(form.findViewById(R.id.confirm));
        assertEquals("请至少上传一张图片", toast());
        pickImage(form, R.id.addpic, R.id.confirm, "请至少上传一张图片");
        // Returns without waiting. Each caller decides whether to expect the form to finish or a
        // recharge dialog to appear.
        return form;
    }

    /**
     * Builds the form by hand rather than through publish, because the send has to happen inside
     * the picking helper.
     */
    @Test
    public void aPostWaitsForEveryPictureOfTheLastPickAndCarriesOnlyThose() throws Exception {
        login("13930000014");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PubSupplyActivity.class).putExtra("type", 0);
        PubSupplyActivity form = open(PubSupplyActivity.class, intent);
        type(form, R.id.etq, "采购轴承五百套");
        // The confirm click is passed in as a callback calling onViewClicked directly, so the
        // helper decides when to send relative to its picks. The returned list is exactly what the
        // post must carry.
        List<String> pictures = pickAgainAndSendEarly(form, R.id.addpic, () -> form.onViewClicked(form.findViewById(R.id.confirm)), "请至少上传一张图片");
        waitFor(() -> form.isFinishing());
        // The newest post is the last element of the server's supplies list.
        JsonObject post = server.list("supplies").get(server.list("supplies").size() - 1).getAsJsonObject();
        assertEquals("采购轴承五百套", post.get("describe").getAsString());
        // The list is compared exactly, so any picture from an earlier pick makes it fail.
        assertEquals(pictures, sentPictures(post));
    }

    @Test
    public void supplyOffersTakeTheirPointsAndPurchaseNeedsAreFree() throws Exception {
        login("13930000004");
        // 15 points covers one 10-point offer but not two.
        user("13930000004").addProperty("points", 15);

        PubSupplyActivity offer = publish(1, "转让二手叉车一台");
        assertEquals("发布供应", text(offer.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> offer.isFinishing());
        assertEquals("发布成功", toast());
        // 15 - 10 = 5 after the offer.
        assertEquals(5, user("13930000004").get("points").getAsInt());
        JsonObject post = server.list("supplies").get(server.list("supplies").size() - 1).getAsJsonObject();
        assertEquals("转让二手叉车一台", post.get("describe").getAsString());
        assertEquals(1, post.get("type").getAsInt());

        PubSupplyActivity need = publish(0, "采购托盘两百个");
        assertEquals("发布采购", text(need.getWindow().getDecorView(), R.id.tv_title));
        waitFor(() -> need.isFinishing());
        // Still 5, because a purchase need costs nothing.
        assertEquals(5, user("13930000004").get("points").getAsInt());

        // both show in the poster's "my posts" (MypubActivity1's supply tab: offers, then needs)
        MypubActivity1 mine = Robolectric.buildActivity(MypubActivity1.class).setup().get();
        // Finds the MypubFragment2 by its type among the activity's fragments and takes its view.
        View supplyTab = mine.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof MypubFragment2).findFirst().get().getView();
        RecyclerView list = supplyTab.findViewById(R.id.rv);
        // The supply tab starts on offers, so only the one offer is listed.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        assertEquals("转让二手叉车一台", text(row(list, 0), R.id.title));
        // tv_send2 switches the tab to needs. The row is re-read on each poll because the list is
        // reloaded.
        click(supplyTab.findViewById(R.id.tv_send2));
        waitFor(() -> row(list, 0) != null && text(row(list, 0), R.id.title).equals("采购托盘两百个"));

        // too few points: the server answers 301 and the screen offers the recharge
        PubSupplyActivity second = publish(1, "转让货架十组");
        // With 5 points the 10-point offer is refused. The latest dialog counts only once it has a
        // charge button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.charge) != null);
        Dialog recharge = ShadowDialog.getLatestDialog();
        // The refused post leaves the balance at 5.
        assertEquals(5, user("13930000004").get("points").getAsInt());
        click(recharge.findViewById(R.id.charge));
        assertEquals(ChargeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        // Unlike a successful post, the form is not finished after the recharge screen is started.
        assertEquals(false, second.isFinishing());
    }
}
