/*
 * Covers the unlock screen, opened from the main menu, with BillingClient's reported purchases
 * controlled through setOwnedSkus. With nothing owned, both purchase buttons end with a failure
 * toast and no unlock flags. A premium purchase shows only the premium message. An owned "full"
 * product shows both messages, lets six domains be added and makes the randomize button fill a
 * 14-character password.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.dialog;
import static cat.triiui.password.AppDriver.settle;
import static cat.triiui.password.AppDriver.startLoggedIn;
import static cat.triiui.password.AppDriver.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cat.triiui.password.activities.DomainDetailActivity_;
import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.activities.UnlockFeaturesActivity_;
import cat.triiui.password.billing.BillingClient;
import cat.triiui.password.security.Prefs;
import cat.triiui.password.storage.PasswordDao;

@RunWith(RobolectricTestRunner.class)
public class UnlockTest {

    private MainActivity_ activity;

    @Before
    public void logIn() {
        activity = startLoggedIn();
    }

    /**
     * ownedSkus is a static field in BillingClient and outlives a test, so it is reset to none
     * after each one.
     */
    @After
    public void storeOwnsNothing() {
        BillingClient.setOwnedSkus();
    }

    /**
     * Robolectric only records the started activity, so startNext brings up
     * UnlockFeaturesActivity_ after the menu click.
     */
    private UnlockFeaturesActivity_ openUnlock() {
        shadowOf(activity).clickMenuItem(R.id.action_unlock_app);
        return startNext(activity, UnlockFeaturesActivity_.class);
    }

    private static boolean shown(UnlockFeaturesActivity_ unlock, int id) {
        return unlock.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void buyingEndsUnpaidAndUnlocksNothing() {
        UnlockFeaturesActivity_ unlock = openUnlock();
        assertTrue(shown(unlock, R.id.unlock_features_premium_purchase_button));
        assertFalse(shown(unlock, R.id.unlock_features_premium_message));

        unlock.findViewById(R.id.unlock_features_premium_purchase_button).performClick();
        // With nothing owned, launchPurchaseFlow reports response code 3 and a null purchase,
        // which the screen shows as this toast.
        assertEquals("The purchase could not be completed", ShadowToast.getTextOfLatestToast());
        unlock.findViewById(R.id.unlock_features_full_purchase_button).performClick();
        assertEquals("The purchase could not be completed", ShadowToast.getTextOfLatestToast());

        assertFalse(shown(unlock, R.id.unlock_features_premium_message));
        assertFalse(shown(unlock, R.id.unlock_features_full_message));
        // Neither unlock flag in Prefs may be set after the failed purchases.
        assertFalse(Prefs.getBoolean("dmns_unlimited"));
        assertFalse(Prefs.getBoolean("rnd_psw_gen"));
    }

    @Test
    public void aPremiumPurchaseUnlocksPremiumOnly() {
        UnlockFeaturesActivity_ unlock = openUnlock();
        // The products are set after the screen has opened, so the inventory query at opening
        // found none, and only the click's purchase flow reports "premium".
        BillingClient.setOwnedSkus("premium");

        unlock.findViewById(R.id.unlock_features_premium_purchase_button).performClick();

        assertTrue(shown(unlock, R.id.unlock_features_premium_message));
        assertFalse(shown(unlock, R.id.unlock_features_premium_purchase_button));
        assertFalse(shown(unlock, R.id.unlock_features_full_message));
        assertTrue(shown(unlock, R.id.unlock_features_full_purchase_button));
    }

    @Test
    public void anOwnedFullPurchaseAlsoUnlocksPremiumAndLiftsBothLimits() {
        // This time "full" is set before opening, so the inventory query already reports it owned
        // and both messages are expected straight away.
        BillingClient.setOwnedSkus("full");
        UnlockFeaturesActivity_ unlock = openUnlock();

        assertTrue(shown(unlock, R.id.unlock_features_full_message));
        assertTrue(shown(unlock, R.id.unlock_features_premium_message));
        assertFalse(shown(unlock, R.id.unlock_features_full_purchase_button));
        assertFalse(shown(unlock, R.id.unlock_features_premium_purchase_button));

        ListView domains = (ListView) activity.findViewById(R.id.fragment_domains_list);
        // Row 0 of the domains list is the header with the new-domain input.
        EditText input = (EditText) domains.getAdapter().getView(0, null, domains).findViewById(R.id.edit_text_new_domain);
        // Each name is submitted with the IME done action and settled, and all six are expected to
        // be saved.
        for (int i = 1; i <= 6; i++) {
            input.setText("site" + i + ".example");
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            settle();
        }
        assertEquals(6, PasswordDao.listDomains().size());

        // Position 1 is the first domain, because position 0 is the header.
        domains.performItemClick(null, 1, 0);
        DomainDetailActivity_ detail = startNext(activity, DomainDetailActivity_.class);
        shadowOf(detail).clickMenuItem(R.id.new_account_button);
        settle();
        dialog().findViewById(R.id.new_account_randomize).performClick();
        String password = ((TextView) dialog().findViewById(R.id.dialog_new_account_password)).getText().toString();
        // The randomize button is expected to write a 14-character password into the new-account
        // dialog.
        assertEquals(14, password.length());
    }
}
