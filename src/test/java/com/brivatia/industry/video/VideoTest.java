package com.brivatia.industry.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.industry.AppTest;

import org.robolectric.shadows.ShadowDialog;

/** What the video tests share: rows, texts to click and dialogs. */
abstract class VideoTest extends AppTest {

    /** Waits for the list to hold at least n rows and lays them out. */
    static RecyclerView rows(Activity activity, int id, int n) throws InterruptedException {
        RecyclerView list = activity.findViewById(id);
        return rows(list, n);
    }

    /**
     * Waits for at least n items, then lays the list out at 1080 × 4000 so rows exist as children
     * for getChildAt.
     */
    static RecyclerView rows(RecyclerView list, int n) throws InterruptedException {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Lays the screen out, so that list rows exist, and gives its root. */
    static View layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        return root;
    }

    /** Clicks the view that shows this text, or the nearest container that listens for its clicks. */
    static boolean click(View root, String text) {
        View view = withText(root, text);
        // Walks up until a view with a click listener is found. It stops at the root, whose parent
        // is not a View.
        while (view != null && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        // Returns false when the text is not shown or no view handled the click.
        return view != null && view.performClick();
    }

    /** Clicks a text in the latest dialog. */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing text fails the test here instead of passing silently.
        if (!click(dialog.getWindow().getDecorView(), text)) {
            throw new AssertionError("no " + text + " in the dialog");
        }
        idleMain();
    }

    static void idleMain() {
        // Only the main looper is run, so work on other threads still needs waitFor.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
