package com.brivatia.industry.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivatia.industry.AppTest;

/** What the activities area's tests share: open a screen, read a text, reach a list row, follow a started intent. */
abstract class Screens extends AppTest {

    /** The view under root that shows exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks a row and returns the intent it started. */
    static Intent clickRow(Activity activity, int listId, int position) {
        row(activity.findViewById(listId), position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
