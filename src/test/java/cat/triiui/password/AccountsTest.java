/*
 * Exercises the accounts screen of one domain in Robolectric: the setup logs in, adds a domain
 * through the main list's header input, remembers its id and opens its detail screen, and each
 * test then drives dialogs and menu items and checks both the visible list and PasswordDao.
 * Helpers read rows below the list's header and create accounts through the real dialog, so every
 * change takes the same UI path a user would.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.dialog;
import static cat.triiui.password.AppDriver.mainScreen;
import static cat.triiui.password.AppDriver.press;
import static cat.triiui.password.AppDriver.settle;
import static cat.triiui.password.AppDriver.startLoggedIn;
import static cat.triiui.password.AppDriver.startNext;
import static cat.triiui.password.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cat.triiui.password.activities.DomainDetailActivity_;
import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Account;
import cat.triiui.password.storage.model.Domain;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    private MainActivity_ activity;
    private DomainDetailActivity_ detail;
    private int domainId;

    @Before
    public void openADomain() {
        activity = startLoggedIn();
        ListView domains = (ListView) activity.findViewById(R.id.fragment_domains_list);
        // Position 0 of the domains adapter is the header with the new-domain input.
        EditText input = (EditText) domains.getAdapter().getView(0, null, domains).findViewById(R.id.edit_text_new_domain);
        input.setText("mail.example");
        // The Done action submits the name; settle then runs the queued background insert and the
        // UI updates it posts, so the new domain sits at position 1 afterwards.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        settle();
        // The id is kept so tests can query PasswordDao for this domain's accounts directly.
        domainId = ((Domain) domains.getItemAtPosition(1)).getDomainId();
        domains.performItemClick(null, 1, 0);
        // startNext builds the activity from the intent the item click started, since Robolectric
        // only records started intents.
        detail = startNext(activity, DomainDetailActivity_.class);
    }

    private ListView accounts() {
        return (ListView) detail.findViewById(R.id.fragment_domain_detail_list);
    }

    /**
     * The row of the account at the given position, below the header space.
     */
    private View row(int position) {
        // The detail list's position 0 is header space, so row(1) is the second listed account.
        return accounts().getAdapter().getView(position + 1, null, accounts());
    }

    private String header() {
        return ((TextView) detail.findViewById(R.id.domain_detail_header_accounts_amount)).getText().toString();
    }

    private void newAccount(String username, String password) {
        shadowOf(detail).clickMenuItem(R.id.new_account_button);
        settle();
        type(dialog(), R.id.dialog_new_account_username, username);
        type(dialog(), R.id.dialog_new_account_password, password);
        // press also calls settle, so the account is saved and the list refreshed when this
        // returns.
        press(AlertDialog.BUTTON_POSITIVE);
    }

    private List<String> listed() {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the header entry.
        for (int i = 1; i < accounts().getCount(); i++) {
            names.add(((Account) accounts().getItemAtPosition(i)).getUserName());
        }
        return names;
    }

    @Test
    public void aNewAccountNeedsBothFieldsAndUpdatesTheListAndCount() {
        shadowOf(detail).clickMenuItem(R.id.new_account_button);
        settle();
        View ok = dialog().getButton(AlertDialog.BUTTON_POSITIVE);
        // OK is disabled with both fields empty and with only the username filled; it enables once
        // the password is typed too.
        assertFalse(ok.isEnabled());
        type(dialog(), R.id.dialog_new_account_username, "ana");
        assertFalse(ok.isEnabled());
        type(dialog(), R.id.dialog_new_account_password, "pw");
        assertTrue(ok.isEnabled());

        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(List.of("ana"), listed());
        // With one account the header uses the singular form.
        assertEquals("1 account", header());
    }

    @Test
    public void theShowToggleUnmasksThePassword() {
        shadowOf(detail).clickMenuItem(R.id.new_account_button);
        settle();
        EditText password = (EditText) dialog().findViewById(R.id.dialog_new_account_password);

        dialog().findViewById(R.id.dialog_new_account_show_password_toggle).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Only the class bits are compared, since other variation flags may remain set on the
        // input type.
        assertEquals(InputType.TYPE_CLASS_TEXT, password.getInputType() & InputType.TYPE_MASK_CLASS);
        dialog().findViewById(R.id.dialog_new_account_show_password_toggle).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void theRandomPasswordIsLockedWithoutTheUnlock() {
        shadowOf(detail).clickMenuItem(R.id.new_account_button);
        settle();
        dialog().findViewById(R.id.new_account_randomize).performClick();

        // Without the unlock the generator only shows a toast and leaves the password field empty.
        assertEquals("Unlock the app to generate random passwords", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) dialog().findViewById(R.id.dialog_new_account_password)).getText().toString());
    }

    @Test
    public void tappingAnAccountShowsItMaskedCopiesItAndCountsTheOpening() {
        newAccount("ana", "first-pw");
        newAccount("bob", "second-pw");
        // Newest first: bob was added last and is listed on top, so row(1) is ana.
        assertEquals(List.of("bob", "ana"), listed());

        row(1).findViewById(R.id.single_account_name).performClick();
        settle();

        TextView password = (TextView) dialog().findViewById(R.id.display_password_dialog_password);
        assertEquals("ana", ((TextView) dialog().findViewById(R.id.display_password_dialog_username)).getText().toString());
        assertEquals("first-pw", password.getText().toString());
        // The password starts masked; the toggle unmasks it and the copy button puts the plain
        // text on the clipboard.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        dialog().findViewById(R.id.display_password_toggle).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        dialog().findViewById(R.id.display_password_copy_to_clipboard).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("first-pw", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
        // Before the tap bob led the list; ana coming first from listAccounts shows the opening
        // was recorded and changed the order.
        assertEquals("ana", PasswordDao.listAccounts(domainId).get(0).getUserName());
    }

    @Test
    public void theEditButtonOpensTheAccountAndSavesTheChange() {
        newAccount("ana", "first-pw");

        row(0).findViewById(R.id.single_account_edit_button).performClick();
        settle();
        assertEquals("ana", ((TextView) dialog().findViewById(R.id.dialog_new_account_username)).getText().toString());
        // The edit dialog is prefilled from the stored account.
        assertEquals("first-pw", ((TextView) dialog().findViewById(R.id.dialog_new_account_password)).getText().toString());
        type(dialog(), R.id.dialog_new_account_password, "changed-pw");
        press(AlertDialog.BUTTON_POSITIVE);

        Account account = PasswordDao.listAccounts(domainId).get(0);
        assertEquals("changed-pw", account.getPassword());
        // Saving an edit updates the stored password without adding a second row.
        assertEquals(List.of("ana"), listed());
    }

    @Test
    public void theDiscardButtonAsksThenRemovesTheAccount() {
        newAccount("ana", "first-pw");

        row(0).findViewById(R.id.single_account_discard_button).performClick();
        settle();
        // The confirmation names the account, read from PasswordDao when the discard button is
        // tapped.
        assertEquals("Remove the account ana?", shadowOf(dialog()).getMessage().toString());
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(List.of(), listed());
        // With no accounts the header switches to the plural form.
        assertEquals("0 accounts", header());
        assertTrue(PasswordDao.listAccounts(domainId).isEmpty());
    }

    @Test
    public void aPickedImageIsStoredAndShownOnTheDomainRowUntilRemoved() throws Exception {
        // A real 4x4 PNG in the app's files directory gives the picker result a file URI that can
        // actually be decoded.
        File file = new File(detail.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        shadowOf(detail).clickMenuItem(R.id.change_image_button);
        Intent picker = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        Intent pick = picker.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", pick.getType());
        shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        assertEquals("Image set", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming the main screen makes it reload its list, so the domain row at
        // position 1 reflects the stored image.
        mainScreen.pause().resume();
        settle();
        ListView domains = (ListView) activity.findViewById(R.id.fragment_domains_list);
        ImageView image = (ImageView) domains.getAdapter().getView(1, null, domains).findViewById(R.id.domain_image);
        assertNotNull(image.getDrawable());
        assertEquals(View.VISIBLE, image.getVisibility());

        shadowOf(detail).clickMenuItem(R.id.remove_image_button);
        assertEquals("Image removed", ShadowToast.getTextOfLatestToast());
        mainScreen.pause().resume();
        settle();
        image = (ImageView) domains.getAdapter().getView(1, null, domains).findViewById(R.id.domain_image);
        // After removal the rebuilt row has no drawable.
        assertNull(image.getDrawable());
    }
}
