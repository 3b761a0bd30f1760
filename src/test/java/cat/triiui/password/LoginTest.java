/*
 * Checks the login dialog that a registered install shows at start. The right password opens the
 * domains fragment and puts the stored hash into MainApp.dbPassword. A wrong one brings up a fresh
 * dialog with an error on its field, and Cancel finishes the activity.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.PASSWORD;
import static cat.triiui.password.AppDriver.dialog;
import static cat.triiui.password.AppDriver.logIn;
import static cat.triiui.password.AppDriver.press;
import static cat.triiui.password.AppDriver.startRegistered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.fragments.DomainsHostFragment;
import cat.triiui.password.security.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private MainActivity_ activity;

    @Before
    public void start() {
        // The static is cleared before the app starts, so the null and equality checks below see
        // only what this test's login wrote.
        MainApp.dbPassword = null;
        activity = startRegistered();
    }

    private boolean onDomains() {
        // The domains screen counts as open only when the fragment tagged "domains_fragment" is a
        // DomainsHostFragment.
        return activity.getFragmentManager().findFragmentByTag("domains_fragment") instanceof DomainsHostFragment;
    }

    @Test
    public void theRightPasswordOpensTheDomains() {
        assertEquals("Enter your password", shadowOf(dialog()).getTitle().toString());

        logIn(PASSWORD);

        assertTrue(onDomains());
        // After a good login, dbPassword holds exactly the hash saved under "hashed_password".
        assertEquals(Prefs.getString("hashed_password", null), MainApp.dbPassword);
    }

    @Test
    public void aWrongPasswordAsksAgainWithTheError() {
        AlertDialog first = dialog();
        logIn("Secret-pass2");

        // A wrong password must replace the dialog with a new, showing instance rather than keep
        // the old one.
        assertTrue(dialog() != first && dialog().isShowing());
        assertEquals("Password invalid",
                ((TextView) dialog().findViewById(R.id.dialog_enter_password_edittext)).getError().toString());
        // A refused login leaves no database password behind.
        assertNull(MainApp.dbPassword);
        assertTrue(!onDomains());
    }

    @Test
    public void cancelClosesTheApp() {
        press(AlertDialog.BUTTON_NEGATIVE);

        assertTrue(activity.isFinishing());
    }
}
