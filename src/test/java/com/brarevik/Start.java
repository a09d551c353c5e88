/*
 * Runs the app's launcher activity under Robolectric, opens whatever activity it starts, and
 * prints that screen's view tree.
 */
package com.brarevik;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The start: runs the launcher under Robolectric, follows it to the screen it opens and prints that screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Exit code 0 when the single test passes, otherwise 1.
     */
    public static void main(String[] a) {
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    /**
     * Prints one line per view, two more spaces of indent per level, adding the quoted text for
     * TextViews.
     */
    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void run() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        // Main must start an activity during setup; otherwise next is null and the test fails
        // here.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + screen.getClass().getSimpleName());
        dump(screen.getWindow().getDecorView(), "");
    }
}
