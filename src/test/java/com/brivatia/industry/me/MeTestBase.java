package com.brivatia.industry.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** What the "Me" tests share: the next screen, list rows, dialogs, pickers and uploads. */
abstract class MeTestBase extends AppTest {

    /** The picture pickers ask for these first. */
    @Before
    public void grantPermissions() {
        // Granted before every test so the camera and gallery pickers find these permissions
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The screen the given one started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the intent off Robolectric's queue, so each call sees the next screen started. It
        // fails if no screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Row i of a list, laid out. */
    static View row(View list, int i) {
        // A measure spec of 0 is UNSPECIFIED. The fixed 480 x 4000 layout gives views only to rows
        // inside that height; rows below it come back null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((RecyclerView) list).getLayoutManager().findViewByPosition(i);
    }

    /** Confirms the app's confirm dialog (DialogUitls) shown last. */
    static void confirmDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the row of the picker dialog shown last and confirms it (the button bar's last button). */
    static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        NumberPicker picker = find(root, NumberPicker.class);
        picker.setValue(row);
        // The button bar is the first child of the content's first child. This path depends on the
        // picker dialog's layout.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) root.getChildAt(0))).getChildAt(0);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first and returns the first match in child order, or null when the tree has
     * none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for the screen's picked picture to be uploaded: the screen shows no sign of it but keeps its URL (mPath). */
    static void waitForUpload(Activity activity) throws Exception {
        // getDeclaredField looks only at the screen's own class, so mPath must be declared there
        // and not in a parent.
        Field uploaded = activity.getClass().getDeclaredField("mPath");
        uploaded.setAccessible(true);
        waitFor(() -> {
            try {
                // The list gains the uploaded URL, so a non-empty list means the upload has
                // finished.
                return !((List<?>) uploaded.get(activity)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** Picks a picture in the image picker the screen opened last. */
    static void pickPicture(Activity activity, String name) throws Exception {
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        // The screen reads the picker's answer as a list of paths under "select_result".
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }
}
