package cat.triiui.password.security;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.callbacks.OnDoneListener;
import cat.triiui.password.dialogs.HashingDialog;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Account;
import cat.triiui.password.storage.model.Domain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a collection of useful methods to manage backups.
 */
public final class BackupUtils {

    /**
     * Builds the domains as JSON hierarchical data in the format below.
     * <p/>
     * [
     * {
     * "id":1,
     * "name":"example.com",
     * "timesOpened":1,
     * "accounts": [
     * {
     * "id":1,
     * "userName":"user",
     * "password":"...",
     * "timesOpened":1,
     * "domainId":1
     * }
     * ]
     * }
     * ]
     *
     * @return The JSON formatted domains.
     */
    private static String buildDomainsJson() {
        String json = "[";

        // Get the domains.
        List<Domain> domains = PasswordDao.listDomains();

        //Iterate them.
        for (int i = 0; i < domains.size(); i++) {
            Domain d = domains.get(i);
            int did = d.getDomainId();
            String name = d.getName();
            int timesOpened = d.getTimesOpened();

            // Domains.
            json += "{";
            json += "\"id\":" + did + ", ";
            json += "\"name\":" + JSONObject.quote(name) + ", ";
            json += "\"timesOpened\":" + timesOpened + ",";
            json += "\"accounts\":" + buildAccountsJson(did);
            json += "}";

            if ((domains.size() - 1) != i) {
                json += ",";
            }
        }

        json += "]";
        return json;
    }

    /**
     * Generates a JSON data of the accounts of a given domain.
     * <p/>
     * [
     * {
     * "id":1,
     * "userName":"user",
     * "password":"...",
     * "timesOpened":1,
     * "domainId":1
     * }
     * ]
     *
     * @param domainId The id of the domain to get the accounts.
     * @return The JSON formatted accounts.
     */
    private static String buildAccountsJson(int domainId) {
        String accountsJson = "[";

        // Get the accounts.
        List<Account> accounts = PasswordDao.listAccounts(domainId);

        //Iterate them.
        for (int i = 0; i < accounts.size(); i++) {
            Account a = accounts.get(i);
            int aid = a.getAccountId();
            String userName = a.getUserName();
            String password = a.getPassword();
            int timesOpened = a.getTimesOpened();

            // Accounts.
            accountsJson += "{";
            accountsJson += "\"id\":" + aid + ", ";
            accountsJson += "\"userName\":" + JSONObject.quote(userName) + ", ";
            accountsJson += "\"password\":" + JSONObject.quote(password) + ", ";
            accountsJson += "\"timesOpened\":" + timesOpened + ", ";
            accountsJson += "\"domainId\":" + domainId;
            accountsJson += "}";

            if ((accounts.size() - 1) != i) {
                accountsJson += ",";
            }
        }

        accountsJson += "]";
        return accountsJson;
    }

    /**
     * Decrypts the data from the backup file.
     *
     * @param fileToRestore The array of the file to restore.
     * @param fileName      The file name.
     * @return The JSON array decrypted.
     */
    private static JSONArray decryptBackup(byte[] fileToRestore, String fileName) {
        byte[] key = Base64.decode(Prefs.getString(PrefKeys.KEY_HASHED_PASSWORD, ""), Base64.NO_WRAP);
        byte[] salt = Base64.decode(fileName.replace(".backup", "").split("_")[0], Base64.NO_WRAP);

        byte[] decrypted = CryptoUtils.decryptAes(fileToRestore, key, salt);

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(new String(decrypted));
        } catch (JSONException ex) {
            //This means the decryption goes wrong.
            //So the json array is null and user must
            //be notified.
        }

        return jsonArray;
    }

    /**
     * Hides the soft keyboard.
     *
     * @param activity The {@link Activity} to hide the keyboard.
     * @param anyView  The any {@link View} contained in the activity.
     */
    public static void hideKeyboard(Activity activity, View anyView) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(anyView.getWindowToken(), 0);
        } catch (Exception ex) {
            // Failures are ignored.
        }
    }

    /**
     * Creates an encrypted backup file with the current domains and accounts
     * stored in the database. If no domains are present, an empty backup is created.
     *
     * @param context Android context for Toasts and processing.
     */
    public static void createBackup(Context context) {
        //Store files in sdcard.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String json = buildDomainsJson();

            // Save the file.
            byte[] originalData = json.getBytes();
            byte[] result = null;

            // Encrypt with the hashed password.
            String hashedPassword = Prefs.getString(PrefKeys.KEY_HASHED_PASSWORD, "");

            try {
                byte[] key = Base64.decode(hashedPassword, Base64.NO_WRAP);

                SecureRandom sr = new SecureRandom();
                byte[] salt = new byte[16];
                sr.nextBytes(salt);
                String saltIv = Base64.encodeToString(salt, Base64.NO_WRAP);

                // The encoded IV is part of the file name, so it must not contain slashes.
                while (saltIv.contains("/") || saltIv.contains("\\")) {
                    sr.nextBytes(salt);
                    saltIv = Base64.encodeToString(salt, Base64.NO_WRAP);
                }

                // Nullify secure random.
                sr = null;

                result = CryptoUtils.encryptAes(originalData, key, salt);

                if (result != null) {
                    // Save the backup.
                    String name = saltIv + "_" + System.currentTimeMillis() + ".backup";

                    final File dir = StorageUtils.getBackupDirectory();
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, name);

                    FileOutputStream fOut = new FileOutputStream(file);
                    try {
                        fOut.write(result);
                    } finally {
                        fOut.close();
                    }

                    // Report OK/KO
                    if (file.exists()) {
                        Toast.makeText(context, context.getString(R.string.backup_created), Toast.LENGTH_SHORT).show();
                    } else {
                        showBackupErrorToast(context);
                    }
                } else {
                    showBackupErrorToast(context);
                }
            } catch (Exception ex) {
                showBackupErrorToast(context);
            }
        } else {
            Toast.makeText(context, context.getString(R.string.sdcard_not_available), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reports the backup result using a toast.
     *
     * @param context  The context to display the toast.
     * @param fBackups The backup file.
     */
    private static void reportBackupResult(Context context, File fBackups) {
        if (null == fBackups || !fBackups.exists()) {
            showBackupErrorToast(context);
        } else {
            Toast.makeText(context, context.getString(R.string.backup_created), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restores the backup.
     *
     * @param context  The context to display the toast.
     * @param fileName The name of the file to restore.
     */
    public static void restoreBackup(Context context, String fileName) {
        final File dir = StorageUtils.getBackupDirectory();
        if (dir.exists()) {
            File fBackup = new File(dir.getAbsolutePath(), fileName);
            if (fBackup.exists()) {
                try {
                    byte[] toRead = new byte[(int) fBackup.length()];
                    FileInputStream fileInputStream = new FileInputStream(fBackup);
                    try {
                        fileInputStream.read(toRead);
                    } finally {
                        fileInputStream.close();
                    }

                    JSONArray array = decryptBackup(toRead, fileName);

                    if (array != null) {
                        // Only a backup that was read replaces the stored data.
                        PasswordDao.deleteAll();
                        importDomains(array);

                        // Report ok result.
                        Toast.makeText(context, context.getString(R.string.restore_ok), Toast.LENGTH_SHORT).show();
                    } else {
                        //Not possible to create the array - file content seems
                        //to be wrong.
                        Toast.makeText(context, context.getString(R.string.error_restore_backup_file_content_not_valid),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // Report KO result.
                    Toast.makeText(context, context.getString(R.string.error_restore_backup_file_not_valid),
                            Toast.LENGTH_SHORT).show();

                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the hashing dialog, which cannot be cancelled.
     *
     * @param result   The result enum to call the callback.
     * @param activity The activity to show the dialog.
     */
    private static void showDialog(HashResult result, Activity activity) {
        HashingDialog dialog = new HashingDialog();
        dialog.setResult(result);
        dialog.setCancelable(false);

        // Register the callback
        if (activity instanceof OnDoneListener) {
            OnDoneListener callback = (OnDoneListener) activity;
            dialog.setCallback(callback);
        }

        FragmentManager fm = activity.getFragmentManager();
        if (fm.findFragmentByTag(HashingDialog.class.getName()) == null) {
            dialog.show(fm, HashingDialog.class.getName());
        }
    }

    /**
     * Inserts all the domains in database.
     *
     * @param array The array with the domains and its associated accounts.
     */
    private static void importDomains(JSONArray array) {
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject domainJson = array.getJSONObject(i);

                int did = domainJson.getInt("id");
                String name = domainJson.getString("name");
                int timesOpened = domainJson.getInt("timesOpened");

                // Insert domain.
                Domain domain = new Domain();
                domain.setDomainId(did);
                domain.setName(name);
                domain.setTimesOpened(timesOpened);

                PasswordDao.saveDomain(domain);

                JSONArray accountsArray = domainJson.getJSONArray("accounts");

                for (int j = 0; j < accountsArray.length(); j++) {
                    JSONObject accountJson = accountsArray.getJSONObject(j);

                    Account account = new Account();

                    int aid = accountJson.getInt("id");
                    String userName = accountJson.getString("userName");
                    String password = accountJson.getString("password");
                    int accountTimesOpened = accountJson.getInt("timesOpened");
                    int accountDomainId = accountJson.getInt("domainId");

                    account.setAccountId(aid);
                    account.setUserName(userName);
                    account.setPassword(password);
                    account.setTimesOpened(accountTimesOpened);
                    account.setDomainId(accountDomainId);

                    // Insert the account.
                    PasswordDao.insertAccount(account);
                }
            }
        } catch (Exception ex) {
            // restoreBackup reports the failure instead of a restore.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Shows the copied to clipboard toast.
     *
     * @param context The {@link Context} used to display the toast.
     */
    private static void showCopiedToast(Context context) {
        String msg = context.getString(R.string.ux_text_copied_to_clipboard);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the domains limitation.
     *
     * @param context The {@link Context} used to display the toast.
     */
    private static void showLimitToast(Context context) {
        String msg = context.getString(R.string.ux_limited_to_5_domains);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the random password limitation.
     *
     * @param context The {@link Context} used to display the toast.
     */
    private static void showRandomLimitToast(Context context) {
        String msg = context.getString(R.string.ux_random_password_limitation);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the visual warning to tell the user the purchase has failed.
     *
     * @param context The {@link Context} used to display the toast.
     */
    private static void showPurchaseFailureToast(Context context) {
        String msg = context.getString(R.string.purchase_failure);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the backup failed message.
     *
     * @param context The app context.
     */
    private static void showBackupErrorToast(Context context) {
        String msg = context.getString(R.string.error_create_backup);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the invalid file error message.
     *
     * @param context The app context.
     */
    private static void showInvalidFileToast(Context context) {
        String msg = context.getString(R.string.error_restore_backup_file_not_valid);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the invalid content error message.
     *
     * @param context The app context.
     */
    private static void showInvalidContentToast(Context context) {
        String msg = context.getString(R.string.error_restore_backup_file_content_not_valid);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the restore succeeded message.
     *
     * @param context The app context.
     */
    private static void showRestoreOkToast(Context context) {
        String msg = context.getString(R.string.restore_ok);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the image removed toast.
     *
     * @param context The app context.
     */
    private static void showImageRemovedToast(Context context) {
        String msg = context.getString(R.string.image_removed);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the image set toast.
     *
     * @param context The app context.
     */
    private static void showImageSetToast(Context context) {
        String msg = context.getString(R.string.image_set);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
