/*
 * Checks that the launcher activity, for a user whose stored state is REGISTERED, starts
 * HomeActivity and finishes itself. The state is written before the activity is built, so it is
 * already in place when setup() runs the launch.
 */
package com.brarevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.payments.RegistrationState;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Test
    public void launcherOpensHomeForARegisteredUser() {
        new RegistrationState(RuntimeEnvironment.getApplication()).setState(RegistrationState.REGISTERED);
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
