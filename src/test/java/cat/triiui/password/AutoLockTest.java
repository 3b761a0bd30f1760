/*
 * Checks the auto-lock countdown shown in each screen's timer item: it starts at 90 seconds, or
 * 600 on the unlock screen, drops one per second of idled looper time, restarts when tapped, and
 * at 0 finishes every open screen.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.startLoggedIn;
import static cat.triiui.password.AppDriver.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.activities.SettingsActivity_;
import cat.triiui.password.activities.UnlockFeaturesActivity_;

@RunWith(RobolectricTestRunner.class)
public class AutoLockTest {

    private MainActivity_ activity;

    @Before
    public void logIn() {
        activity = startLoggedIn();
    }

    /**
     * The countdown starts a second after a screen shows, with its first tick at once.
     */
    private static void wait(int seconds) {
        // Only the main looper's virtual clock advances, so after n seconds the timer shows its
        // start minus n, e.g. 90 - 31 = 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String timer(Activity screen) {
        return ((TextView) screen.findViewById(R.id.timer)).getText().toString();
    }

    @Test
    public void atZeroEveryOpenScreenCloses() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        SettingsActivity_ settings = startNext(activity, SettingsActivity_.class);
        assertEquals("90", timer(settings));

        wait(31);
        assertEquals("59", timer(settings));
        assertFalse(activity.isFinishing());

        // 91 seconds in total passes 0, so both the settings screen and the main screen beneath it
        // are finishing.
        wait(60);
        assertEquals("0", timer(settings));
        assertTrue(settings.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingTheTimerStartsItAgainFromTheTop() {
        wait(41);
        assertEquals("49", timer(activity));

        shadowOf(activity).clickMenuItem(R.id.timer);
        // Without this reset, 60 more seconds from 49 would reach 0; after it the count only falls
        // to about 30, hence the loose bound.
        assertEquals("90", timer(activity));
        wait(60);

        assertTrue(Integer.parseInt(timer(activity)) > 20);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theUnlockScreenCountsFrom600() {
        shadowOf(activity).clickMenuItem(R.id.action_unlock_app);
        UnlockFeaturesActivity_ unlock = startNext(activity, UnlockFeaturesActivity_.class);
        assertEquals("600", timer(unlock));

        wait(101);
        // 600 - 101 = 499, while the main screen underneath stays open.
        assertEquals("499", timer(unlock));
        assertFalse(activity.isFinishing());
    }
}
