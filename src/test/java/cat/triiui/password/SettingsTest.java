/*
 * Exercises the settings screen, opened from the logged-in main activity's menu. click() taps a
 * top-level preference by key. backUp() and restore() run the backup and restore dialogs, and
 * stored() flattens every domain and account into comparable strings. The cases cover the name
 * preference shown in the domains header, the encrypted backup file, restores that replace all
 * data with the file's rows, and files that are refused while the existing data stays.
 */
package cat.triiui.password;

import static cat.triiui.password.AppDriver.dialog;
import static cat.triiui.password.AppDriver.mainScreen;
import static cat.triiui.password.AppDriver.press;
import static cat.triiui.password.AppDriver.settle;
import static cat.triiui.password.AppDriver.startLoggedIn;
import static cat.triiui.password.AppDriver.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.preference.EditTextPreference;
import android.preference.PreferenceScreen;
import android.util.Base64;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.activities.SettingsActivity_;
import cat.triiui.password.security.CryptoUtils;
import cat.triiui.password.security.Prefs;
import cat.triiui.password.security.StorageUtils;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Account;
import cat.triiui.password.storage.model.Domain;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private MainActivity_ activity;
    private SettingsActivity_ settings;

    @Before
    public void openSettings() {
        activity = startLoggedIn();
        // Under Robolectric a started activity is only recorded, so startNext is used to bring up
        // SettingsActivity_ after the menu click.
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        settings = startNext(activity, SettingsActivity_.class);
    }

    /**
     * Matches the key against top-level preferences only, and treats preference index i as list
     * row i. A nested or unknown key clicks nothing, but the looper is still settled.
     */
    private void click(String key) {
        PreferenceScreen screen = settings.getPreferenceScreen();
        ListView list = settings.getListView();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            if (key.equals(screen.getPreference(i).getKey())) {
                list.performItemClick(null, i, i);
            }
        }
        settle();
    }

    /**
     * Every account's password is its user name plus "-pw", so an account "x" stores "x-pw". The
     * id is read from the first listed domain, so the helper relies on the domain just saved being
     * listed first.
     */
    private void addDomainWithAccounts(String name, String... userNames) {
        Domain domain = new Domain();
        domain.setName(name);
        PasswordDao.saveDomain(domain);
        int id = PasswordDao.listDomains().get(0).getDomainId();
        for (String userName : userNames) {
            PasswordDao.addAccount(userName, userName + "-pw", id);
        }
    }

    private File backUp() {
        // Storage is marked mounted before the click. Without this the backup only reports that
        // storage is unavailable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click("backup");
        press(AlertDialog.BUTTON_POSITIVE);
        // Returns the first file in the backup directory, so callers expect the directory to hold
        // just this new backup.
        return StorageUtils.getBackupDirectory().listFiles()[0];
    }

    private void restore() {
        click("restore");
        press(AlertDialog.BUTTON_POSITIVE);
        // After confirming, a picker titled "Select one" lists the backup files, and item 0 is
        // chosen.
        assertEquals("Select one", shadowOf(dialog()).getTitle().toString());
        shadowOf(dialog()).clickOnItem(0);
        settle();
    }

    private static List<String> stored() {
        List<String> rows = new ArrayList<>();
        for (Domain domain : PasswordDao.listDomains()) {
            // Ids are part of each row, so comparing two lists also checks that a restore keeps
            // the original ids, not just the names and passwords.
            rows.add(domain.getDomainId() + " " + domain.getName() + " " + domain.getAccountsAmount());
            for (Account account : PasswordDao.listAccounts(domain.getDomainId())) {
                rows.add(account.getAccountId() + " " + account.getUserName() + " " + account.getPassword());
            }
        }
        return rows;
    }

    @Test
    public void theNameEditsThePreferenceTheDomainsHeaderShows() {
        click("name");
        ((EditTextPreference) settings.findPreference("name")).getEditText().setText("Bea");
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("Bea", Prefs.getString("name", null));
        // The header is read only after the main screen has been paused, resumed and settled,
        // which is when it is expected to show the new name.
        mainScreen.pause().resume();
        settle();
        ListView domains = (ListView) activity.findViewById(R.id.fragment_domains_list);
        // Row 0 of the domains list is the header that holds the user name.
        TextView name = (TextView) domains.getAdapter().getView(0, null, domains).findViewById(R.id.header_view_user_name);
        assertEquals("Bea", name.getText().toString());
    }

    @Test
    public void aBackupIsAnEncryptedFileNamedByItsIvAndTime() throws Exception {
        addDomainWithAccounts("mail.example", "ana");
        click("backup");
        assertEquals("Create a backup", shadowOf(dialog()).getTitle().toString());

        File backup = backUp();

        assertEquals("Backup created", ShadowToast.getTextOfLatestToast());
        assertEquals("PasswordManagerBackups", backup.getParentFile().getName());
        // The name must be 24 characters from letters, digits, '+' and '=', then an underscore,
        // digits and ".backup".
        assertTrue(backup.getName(), backup.getName().matches("[A-Za-z0-9+=]{24}_\\d+\\.backup"));
        // ISO-8859-1 maps every byte to one character, so any byte sequence reads back and a
        // plain-text domain name would be found.
        String bytes = new String(Files.readAllBytes(backup.toPath()), StandardCharsets.ISO_8859_1);
        assertFalse(bytes.contains("mail.example"));
    }

    @Test
    public void withoutStorageTheBackupSaysSo() {
        click("backup");
        press(AlertDialog.BUTTON_POSITIVE);

        assertEquals("External storage is not available", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The backup holds two domains and three accounts. After one domain is deleted and another is
     * added, the restore must give back exactly the backed-up rows and drop the new domain.
     */
    @Test
    public void aRestoreReplacesEveryDomainAndAccountWithTheBackups() {
        addDomainWithAccounts("mail.example", "ana", "bob");
        addDomainWithAccounts("bank.example", "ana");
        List<String> backedUp = stored();
        backUp();
        PasswordDao.deleteDomain(PasswordDao.listDomains().get(0).getDomainId());
        addDomainWithAccounts("shop.example", "cid");

        restore();

        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
        assertEquals(backedUp, stored());
    }

    @Test
    public void quotesAndBackslashesSurviveABackup() {
        // Quotes and backslashes in both the domain name and the user name must come back
        // unchanged through the backup format.
        addDomainWithAccounts("say \"hi\" \\o/", "a\"b\\c");
        List<String> backedUp = stored();
        backUp();
        PasswordDao.deleteAll();

        restore();

        assertEquals("Backup restored", ShadowToast.getTextOfLatestToast());
        assertEquals(backedUp, stored());
    }

    @Test
    public void aBackupWhoseImportFailsIsNotReportedAsRestored() throws Exception {
        byte[] key = Base64.decode(Prefs.getString("hashed_password", ""), Base64.NO_WRAP);
        File file = new File(StorageUtils.getBackupDirectory(), "AAAAAAAAAAAAAAAAAAAAAA==_1.backup");
        file.getParentFile().mkdirs();
        // The file is encrypted with the stored hash, decoded from Base64, as the key, so
        // decryption succeeds. Only the import of the JSON inside is expected to fail.
        Files.write(file.toPath(), CryptoUtils.encryptAes("[{\"id\":1,\"name\":\"mail.example\"}]".getBytes(), key, new byte[16]));

        restore();

        assertEquals("The backup file is not valid", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackupOfAnotherMasterPasswordIsRefused() {
        addDomainWithAccounts("mail.example", "ana");
        backUp();
        // Replacing the stored hash changes the key used to read the backup. Either refusal
        // message passes, and the one existing domain must survive.
        Prefs.setString("hashed_password", CryptoUtils.hash(CryptoUtils.selectBestAlgorithm(), "Other-pass2"));

        restore();

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches(
                "The backup file is not valid|The content of the backup file is not valid"));
        assertEquals(1, PasswordDao.listDomains().size());
    }

    @Test
    public void aFileThatIsNoBackupIsRefused() throws Exception {
        addDomainWithAccounts("mail.example", "ana");
        File file = new File(StorageUtils.getBackupDirectory(), "AAAAAAAAAAAAAAAAAAAAAA==_1.backup");
        file.getParentFile().mkdirs();
        // Plain unencrypted bytes named like a backup must be refused without touching the
        // existing domain.
        Files.write(file.toPath(), "[]".getBytes(StandardCharsets.UTF_8));

        restore();

        assertEquals("The backup file is not valid", ShadowToast.getTextOfLatestToast());
        assertEquals(1, PasswordDao.listDomains().size());
    }

    @Test
    public void aboutShowsItsMessage() {
        click("about");

        assertEquals("About", shadowOf(dialog()).getTitle().toString());
        assertTrue(shadowOf(dialog()).getMessage().toString().startsWith("A password manager"));
    }
}
