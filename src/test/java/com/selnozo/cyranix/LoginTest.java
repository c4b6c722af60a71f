/*
 * Drives the Login splash under Robolectric through three launches in one process. The first
 * launch stores the USER_LANGUAGE and ldate preferences, starts the Dashboard between 400 and 600
 * ms of looper time, then finishes. A second Login in the same process then finishes without
 * starting anything. Once a Dashboard has been destroyed, a third Login reaches the Dashboard
 * again, and the Dashboard built after it holds a different SoundPlayer instance.
 */
package com.selnozo.cyranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.utils.Preference;

import app.game.SoundPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void splashStoresTheLaunchAndOpensTheDashboardAfterHalfASecond() {
        // The static flag outlives any one activity, so it is cleared first; the launch then
        // starts from the same state whatever ran earlier in the process.
        Preference.loginStarted = false;
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(Preference.prefs.contains("USER_LANGUAGE"));
        assertTrue(Preference.prefs.contains("ldate"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Nothing has started after 400 ms, but a start follows after another 200 ms, which puts
        // the splash delay between 400 and 600 ms.
        assertNull(shadowOf(login).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());

        // A second Login in the same process finishes at once.
        Login second = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());

        // After the player leaves the Dashboard, a new launch in the same process opens the game again.
        ActivityController<Dashboard> left = Robolectric.buildActivity(Dashboard.class).setup();
        // Kept before the destroy so the final assertNotSame can show that the next Dashboard made
        // its own instance.
        SoundPlayer released = SoundPlayer.instance;
        left.pause().stop().destroy();
        Login relaunch = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(Dashboard.class.getName(), shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());
        // The new Dashboard loads the sounds that the one before released.
        Robolectric.buildActivity(Dashboard.class).setup();
        assertNotSame(released, SoundPlayer.instance);
    }
}
