/*
 * Checks a first start with no stored data: the application object is MainApp, and the screen
 * shown is RegisterFragment with its "Choose your master password" title.
 */
package cat.triiui.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.fragments.RegisterFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunShowsTheRegistrationScreen() {
        // Nothing is registered beforehand, so the activity is expected to show registration
        // rather than a login dialog.
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);

        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        assertTrue(activity.getFragmentManager().findFragmentByTag("register_fragment") instanceof RegisterFragment);
        assertEquals("Choose your master password",
                ((TextView) activity.findViewById(R.id.fragment_register_top_title)).getText().toString());
    }
}
