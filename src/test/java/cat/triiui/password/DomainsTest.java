/*
 * Tests the main screen's domain list after a logged-in start: adding through the header input,
 * the limit without the unlock, ordering, opening and removal, checking both the list and
 * PasswordDao. addDomain submits with the keyboard's Done action and then settles, so the
 * background insert and the list refresh have run before any assertion.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.PASSWORD;
import static cat.triiui.password.AppDriver.dialog;
import static cat.triiui.password.AppDriver.logIn;
import static cat.triiui.password.AppDriver.mainScreen;
import static cat.triiui.password.AppDriver.press;
import static cat.triiui.password.AppDriver.settle;
import static cat.triiui.password.AppDriver.startLoggedIn;
import static cat.triiui.password.AppDriver.startNext;
import static cat.triiui.password.AppDriver.startRegistered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cat.triiui.password.activities.DomainDetailActivity_;
import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.activities.RemoveDomainsActivity_;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Domain;

@RunWith(RobolectricTestRunner.class)
public class DomainsTest {

    private MainActivity_ activity;

    @Before
    public void start() {
        activity = startLoggedIn();
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.fragment_domains_list);
    }

    /**
     * The list header: the user's name and the new-domain input.
     */
    private View header() {
        return list().getAdapter().getView(0, null, list());
    }

    private void addDomain(String name) {
        EditText input = (EditText) header().findViewById(R.id.edit_text_new_domain);
        input.setText(name);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        // Starts at 1 because position 0 is the header.
        for (int i = 1; i < list().getCount(); i++) {
            names.add(((Domain) list().getItemAtPosition(i)).getName());
        }
        return names;
    }

    private DomainDetailActivity_ open(int row) {
        // Row numbers count the header, so row 1 is the newest domain.
        list().performItemClick(null, row, 0);
        return startNext(activity, DomainDetailActivity_.class);
    }

    @Test
    public void theNameIsAskedOnceAndShownInTheHeader() {
        assertEquals("Ana", ((TextView) header().findViewById(R.id.header_view_user_name)).getText().toString());

        // Restarting within the same test keeps the stored name; the latest dialog is then the
        // password dialog, already dismissed, so no name prompt appeared.
        startRegistered();
        logIn(PASSWORD);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void anAddedDomainIsListedFirstWithItsAccountCount() {
        addDomain("mail.example");
        addDomain("bank.example");

        // Newest first: bank.example was added last.
        assertEquals(List.of("bank.example", "mail.example"), listed());
        View row = list().getAdapter().getView(1, null, list());
        // The row at position 1 is bank.example, with no accounts yet.
        assertEquals("0 accounts", ((TextView) row.findViewById(R.id.single_domain_amount_accounts)).getText().toString());
    }

    @Test
    public void emptyTextAddsNothing() {
        addDomain("");

        // Only the header remains, so no domain was created.
        assertEquals(List.of(), listed());
    }

    @Test
    public void aSixthDomainNeedsTheUnlock() {
        for (int i = 1; i <= 6; i++) {
            addDomain("site" + i + ".example");
        }

        // The first five are kept; the sixth is refused with a toast instead of being stored.
        assertEquals(5, listed().size());
        assertFalse(listed().contains("site6.example"));
        assertEquals("Without the unlock you can keep up to 5 domains", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openingADomainShowsItsDetailAndCountsTheOpening() {
        addDomain("mail.example");
        addDomain("bank.example");

        // Row 2 is mail.example, since bank.example was added after it and sits at row 1.
        DomainDetailActivity_ detail = open(2);

        assertEquals("mail.example", ((TextView) detail.findViewById(R.id.domain_detail_header_name)).getText().toString());
        assertEquals("0 accounts", ((TextView) detail.findViewById(R.id.domain_detail_header_accounts_amount)).getText().toString());
        // Opening mail.example again and reloading the main screen moves it above bank.example, so
        // openings change the order.
        open(2);
        mainScreen.pause().resume();
        settle();
        assertEquals(List.of("mail.example", "bank.example"), listed());
    }

    @Test
    public void removingADomainTakesItsAccountsAndRefreshesTheList() {
        addDomain("mail.example");
        addDomain("bank.example");
        int bankId = ((Domain) list().getItemAtPosition(1)).getDomainId();
        // The account is inserted straight through PasswordDao so the test can check it is removed
        // along with its domain.
        PasswordDao.addAccount("ana", "pw", bankId);

        shadowOf(activity).clickMenuItem(R.id.action_remove_domain);
        RemoveDomainsActivity_ remove = startNext(activity, RemoveDomainsActivity_.class);
        ListView removeList = (ListView) remove.findViewById(R.id.activity_remove_domains_list);
        // The remove screen's list also has an entry at position 0, so bank.example, the newest,
        // is at 1.
        View bankRow = removeList.getAdapter().getView(1, null, removeList);
        assertEquals("bank.example", ((TextView) bankRow.findViewById(R.id.single_domain_name)).getText().toString());
        bankRow.findViewById(R.id.remove_domain_icon).performClick();
        settle();
        // The confirmation's OK performs the removal; press settles the resulting work.
        press(AlertDialog.BUTTON_POSITIVE);

        // Two entries: the leading one and mail.example.
        assertEquals(2, removeList.getCount());
        assertEquals(List.of("mail.example"), names(PasswordDao.listDomains()));
        // The domain's account goes with it.
        assertTrue(PasswordDao.listAccounts(bankId).isEmpty());
    }

    /**
     * Collects the names of domains in the order PasswordDao returns them.
     */
    private static List<String> names(List<Domain> domains) {
        List<String> names = new ArrayList<>();
        for (Domain domain : domains) {
            names.add(domain.getName());
        }
        return names;
    }
}
