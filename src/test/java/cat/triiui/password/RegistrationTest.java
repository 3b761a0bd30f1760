/*
 * Drives the registration screen. enter() fills both password fields and taps proceed, and
 * marked() reads whether a rule's marker view is selected. A valid, matching password opens a
 * hashing dialog. Accepting it stores the hash, sets MainApp.dbPassword, shows a timing toast and
 * opens the domains. Mismatched or weak passwords get only a toast, and a weak one also shakes the
 * screen.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.dialog;
import static cat.triiui.password.AppDriver.press;
import static cat.triiui.password.AppDriver.settle;
import static cat.triiui.password.AppDriver.startApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.fragments.DomainsHostFragment;
import cat.triiui.password.security.Prefs;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private MainActivity_ activity;

    @Before
    public void start() {
        activity = startApp();
    }

    /**
     * Both fields are set before the click, so the proceed handler sees the final pair. Setting
     * the text also runs the field's text listeners, the same as typing.
     */
    private void enter(String password, String repeated) {
        ((TextView) activity.findViewById(R.id.fragment_register_password)).setText(password);
        ((TextView) activity.findViewById(R.id.fragment_register_password_repeat)).setText(repeated);
        activity.findViewById(R.id.fragment_register_proceed).performClick();
    }

    /**
     * The rule markers report a satisfied rule through their selected state, not through their
     * text or visibility.
     */
    private boolean marked(int validatorId) {
        return activity.findViewById(validatorId).isSelected();
    }

    @Test
    public void aValidPasswordIsHashedStoredAndOpensTheDomains() {
        enter("Secret-pass1", "Secret-pass1");
        // The hashing dialog is checked only after settle(). Its message is expected to end with
        // the algorithm name, PBKDF2.
        settle();
        assertTrue(((TextView) dialog().findViewById(android.R.id.message)).getText().toString().endsWith("PBKDF2"));

        press(AlertDialog.BUTTON_POSITIVE);

        String hash = Prefs.getString("hashed_password", null);
        assertNotNull(hash);
        assertEquals(hash, MainApp.dbPassword);
        // The toast must match "Hashing finished in N seconds" with at least one digit for N, so
        // "Hashing finished in 0 seconds" passes.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Hashing finished in \\d+ seconds"));
        assertTrue(activity.getFragmentManager().findFragmentByTag("domains_fragment") instanceof DomainsHostFragment);
    }

    @Test
    public void cancelOnTheHashingDialogOnlyClosesIt() {
        enter("Secret-pass1", "Secret-pass1");
        settle();
        // The negative button only dismisses the dialog: the activity keeps running and no hash is
        // stored.
        press(AlertDialog.BUTTON_NEGATIVE);

        assertFalse(dialog().isShowing());
        assertFalse(activity.isFinishing());
        assertNull(Prefs.getString("hashed_password", null));
    }

    @Test
    public void differentPasswordsAreRefused() {
        enter("Secret-pass1", "Secret-pass2");
        settle();

        assertEquals("Both passwords must be equal", ShadowToast.getTextOfLatestToast());
        // A mismatch is caught before any hashing, so no dialog appears even after settle().
        assertNull(dialog());
    }

    /**
     * Each step adds one character class and checks that exactly the next marker turns on. For
     * example, "aBc" selects upper_lower but not symbols, and "aBc!123456" is the first text with
     * ten characters.
     */
    @Test
    public void eachRuleMarkerFollowsTheTyping() {
        TextView password = (TextView) activity.findViewById(R.id.fragment_register_password);
        password.setText("abc");
        assertFalse(marked(R.id.fragment_register_validator_upper_lower));
        password.setText("aBc");
        assertTrue(marked(R.id.fragment_register_validator_upper_lower));
        assertFalse(marked(R.id.fragment_register_validator_symbols));
        password.setText("aBc!");
        assertTrue(marked(R.id.fragment_register_validator_symbols));
        assertFalse(marked(R.id.fragment_register_validator_numbers));
        password.setText("aBc!1");
        assertTrue(marked(R.id.fragment_register_validator_numbers));
        assertFalse(marked(R.id.fragment_register_validator_ten_char));
        password.setText("aBc!123456");
        assertTrue(marked(R.id.fragment_register_validator_ten_char));
    }

    @Test
    public void aPasswordBreakingAnyOneRuleIsRefusedWithAShake() {
        // Each password breaks exactly one rule: no upper case, no lower case, no symbol, no
        // digit, and "Secr-pas1", which has only nine characters.
        for (String password : new String[] {"secret-pass1", "SECRET-PASS1", "Secretpass1", "Secret-pass", "Secr-pas1"}) {
            View screen = activity.getFragmentManager().findFragmentByTag("register_fragment").getView();
            // Clearing the animation first means a non-null getAnimation() proves that this pass
            // started the shake, not an earlier pass.
            screen.clearAnimation();
            enter(password, password);

            assertEquals(password, "The password does not meet the requirements", ShadowToast.getTextOfLatestToast());
            assertNotNull(password, screen.getAnimation());
            // Settling before the dialog check makes sure no hashing dialog appears later from
            // posted work.
            settle();
            assertNull(password, dialog());
        }
    }
}
