package com.brivatia.industry.activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivatia.industry.AppTest;

/** What the activities area's tests share beside AppTest: a row's click and the screen it started. */
abstract class Screens extends AppTest {

    /** Clicks a row and returns the intent it started. */
    static Intent clickRow(Activity activity, int listId, int position) {
        // getNextStartedActivity consumes the intent, and returns null when the click started
        // nothing.
        row(activity.findViewById(listId), position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }
}
