/*
 * Drives the lore-upload screen through Robolectric against the test server that AppTest holds.
 * Each test fills the form, picks a document through the system picker and pictures through the
 * image selector, then checks what the server stored under "lores". The click and type helpers act
 * on the activity field, which every test must assign first. click idles the main looper so that
 * posted work is done before the next assertion. The cases cover required-field refusals, a name
 * clash, a failed name check, an unreadable later pick, and submitting while uploads are still
 * running.
 */
package com.brivatia.industry.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivatia.industry.AppTest;
import com.brivatia.industry.R;
import com.brivatia.industry.ui.activity.LoreDownloadActivity;
import com.brivatia.industry.ui.activity.LoreUploadActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoreUploadTest extends AppTest {

    /**
     * The screen under test; click, type and pickFile dereference it, so each test sets it before
     * calling them.
     */
    private LoreUploadActivity activity;

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs only the main-thread tasks the click posted, so a toast or dialog it raises
        // is there for the next line; uploads answering on other threads still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The file is written into the app's cache directory with non-empty text, and an existing file
     * of the same name is overwritten.
     */
    private static File file(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), ("content of " + name).getBytes());
        return file;
    }

    /** The user picks a file in the system's file picker. */
    private void pickFile(File file) {
        click(R.id.addfile);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // Asserting ACTION_GET_CONTENT proves the addfile button opened the system picker and not
        // some other screen.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private JsonObject published(String title) {
        // The list is read again on each round, and the first lore with a matching title is
        // returned; null comes back when nothing matches, so callers that chain get() fail there.
        for (int i = 0; i < server.list("lores").size(); i++) {
            JsonObject lore = server.list("lores").get(i).getAsJsonObject();
            if (title.equals(lore.get("title").getAsString())) {
                return lore;
            }
        }
        return null;
    }

    @Test
    public void uploadsADocumentThatThenShowsInTheList() throws Exception {
        login("13960000006");
        LoreDownloadActivity list = Robolectric.buildActivity(LoreDownloadActivity.class).setup().get();
        list.findViewById(R.id.base_right_bt).performClick();
        Intent upload = shadowOf(list).getNextStartedActivity();
        assertEquals(LoreUploadActivity.class.getName(), upload.getComponent().getClassName());
        // Building from the exact intent the list screen started keeps whatever extras that intent
        // carries.
        activity = Robolectric.buildActivity(LoreUploadActivity.class, upload).setup().get();

        // each required field is refused while missing
        click(R.id.submit);
        assertEquals("请编辑标题", toast());
        type(R.id.title, "设备润滑作业指导书");
        click(R.id.submit);
        assertEquals("请编辑正文", toast());
        type(R.id.content, "润滑点、油品与周期");
        click(R.id.submit);
        assertEquals("请编辑积分", toast());
        // The score is typed as text, and the server later holds it as the integer points value
        // 15.
        type(R.id.score, "15");
        click(R.id.submit);
        assertEquals("请选择要上传的文件", toast());

        pickFile(file("runhua-13960000006.pdf"));
        // The picked file uploads asynchronously, so the test polls for the success toast instead
        // of asserting at once.
        waitFor(() -> "阿里文件上传成功".equals(toast()));
        // startsWith is used because the label adds more text after the file name.
        assertTrue(((TextView) activity.findViewById(R.id.filename)).getText().toString().startsWith("runhua-13960000006.pdf文件"));

        // Clearing the toasts means the reads that follow see only toasts from the picture step.
        ShadowToast.reset();
        click(R.id.addpic);
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> paths = new ArrayList<>();
        File picture = file("runhua-1.png");
        // 1 << 21 gives 2,097,152 zero bytes, a body large enough that its upload is still running
        // when submit is pressed below.
        Files.write(picture.toPath(), new byte[1 << 21]);
        paths.add(picture.getPath());
        shadowOf(activity).receiveResult(pictures, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // the submit waits for the picture still uploading (its upload toast may follow)
        ShadowToast.reset();
        click(R.id.submit);
        // The first shown toast is read here rather than the latest, because the picture's upload
        // toast may appear after the refusal.
        assertEquals("图片上传中，请稍候", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().get(0).getView()
                .findViewById(android.R.id.message)).getText().toString());
        waitFor(() -> "阿里文件上传成功".equals(toast()));

        // The type dialog is reopened until its three items have loaded; an early, incomplete
        // dialog is dismissed so it is not left under the next one.
        waitFor(() -> {
            click(R.id.knowledgeType);
            AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
            boolean loaded = shadowOf(types).getItems().length == 3;
            if (!loaded) {
                types.dismiss();
            }
            return loaded;
        });
        // Item 1 shows as 技术 and is stored as knowledgeType 2, as the asserts below check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("技术", ((TextView) activity.findViewById(R.id.knowledgeType)).getText().toString());

        click(R.id.submit);
        waitFor(() -> activity.isFinishing());
        assertEquals("上传成功", toast());
        JsonObject lore = published("设备润滑作业指导书");
        assertEquals(15, lore.get("points").getAsInt());
        assertEquals(2, lore.get("knowledgeType").getAsInt());
        assertEquals("pdf", lore.get("suffix").getAsString());
        // Both stored URLs end in the local file names, so the uploads kept the picked names.
        assertTrue(lore.get("url").getAsString().endsWith("/runhua-13960000006.pdf"));
        assertTrue(lore.get("pic").getAsString().endsWith("/runhua-1.png"));

        ((EditText) list.findViewById(R.id.et_search)).setText("润滑");
        list.findViewById(R.id.tv_search).performClick();
        // Searching the list screen for a word of the title must give exactly one row, the new
        // lore.
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFileNameTheServerHoldsIsRefused() throws Exception {
        login("13960000007");
        activity = Robolectric.buildActivity(LoreUploadActivity.class).setup().get();
        pickFile(file("lore1.pdf"));
        // lore1.pdf clashes with a name the server already holds; the refusal arrives
        // asynchronously.
        waitFor(() -> "文件夹同名，上传失败".equals(toast()));
        // The label keeps its default text, so the clashing file was not taken.
        assertEquals("选择文件", ((TextView) activity.findViewById(R.id.filename)).getText().toString());
        type(R.id.title, "重名文件");
        type(R.id.content, "正文");
        type(R.id.score, "0");
        click(R.id.submit);
        // Even with every other field valid, the missing-file refusal still comes and the screen
        // stays open.
        assertEquals("请选择要上传的文件", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDocumentStillUploadingStaysTheDocumentWhenPicturesArePicked() throws Exception {
        login("13928000003");
        activity = Robolectric.buildActivity(LoreUploadActivity.class).setup().get();
        type(R.id.title, "点检路线图说明");
        type(R.id.content, "路线与频次");
        type(R.id.score, "0");
        pickFile(file("luxian-13928000003.pdf"));
        click(R.id.addpic);
        ArrayList<String> paths = new ArrayList<>();
        // The picture is picked right after the document, while the document's upload may not have
        // answered yet.
        paths.add(file("luxian-1.png").getPath());
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        waitFor(() -> activity.picUrls.size() == 1);
        // Each round clears the toasts first, so toast() reflects only that round's submit.
        waitFor(() -> {
            ShadowToast.reset();
            click(R.id.submit);
            // refused while the document uploads; its upload toast can follow the refusal
            return !"请选择要上传的文件".equals(toast()) && !"阿里文件上传成功".equals(toast());
        });
        waitFor(() -> activity.isFinishing());
        JsonObject lore = published("点检路线图说明");
        // The document URL is still the earlier pick, so picking pictures did not replace it.
        assertTrue(lore.get("url").getAsString().endsWith("/luxian-13928000003.pdf"));
        assertTrue(lore.get("pic").getAsString().endsWith("/luxian-1.png"));
    }

    @Test
    public void aLaterPickThatCantBeReadKeepsTheUploadedDocument() throws Exception {
        login("13928000004");
        activity = Robolectric.buildActivity(LoreUploadActivity.class).setup().get();
        pickFile(file("banzu-13928000004.doc"));
        waitFor(() -> "阿里文件上传成功".equals(toast()));
        click(R.id.addfile);
        // This content Uri names an authority with no provider here, so the screen cannot read it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.example.cloud/documents/7")));
        // The toast shows the Uri's authority string.
        assertEquals("com.example.cloud", toast());
        type(R.id.title, "班组看板模板");
        type(R.id.content, "看板栏目");
        type(R.id.score, "0");
        click(R.id.submit);
        waitFor(() -> activity.isFinishing());
        // The .doc uploaded before the unreadable pick is the file that gets published.
        assertTrue(published("班组看板模板").get("url").getAsString().endsWith("/banzu-13928000004.doc"));
    }

    @Test
    public void aNameCheckThatFailsIsShownAndTakesNoFile() throws Exception {
        login("13960000008");
        activity = Robolectric.buildActivity(LoreUploadActivity.class).setup().get();
        File offline = file("offline-13960000008.pdf");
        // After the reset, toast() != null below can only be met by a toast from the name check.
        ShadowToast.reset();
        // no server answers the name check
        offline(() -> pickFile(offline));
        // Any toast counts here, since this test fixes no failure text.
        waitFor(() -> toast() != null);
        assertEquals("选择文件", ((TextView) activity.findViewById(R.id.filename)).getText().toString());
        assertFalse(activity.isFinishing());
    }
}
