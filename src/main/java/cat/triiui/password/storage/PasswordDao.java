/*
 * Static data-access layer over the encrypted database. initialize loads the SQLCipher native
 * libraries and creates the helper, and it must come before anything else. Every database access
 * goes through ensureOpen, which reopens the writable database with MainApp.dbPassword. Reads map
 * cursor columns by position into Domain and Account and sort the results by their Comparable
 * order. Writes build ContentValues and put integer ids straight into where clauses. times_opened
 * counts drive the order: new rows get counts derived from the current maximum, and
 * recordAccountOpened raises them.
 */
package cat.triiui.password.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cat.triiui.password.application.MainApp;
import cat.triiui.password.storage.model.Account;
import cat.triiui.password.storage.model.Domain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

public final class PasswordDao {
    private static DatabaseHelper helper;
    /**
     * Replaced on each ensureOpen call; if an open fails, the previous handle, or null, stays.
     */
    private static SQLiteDatabase database;

    public static List<Domain> listDomains() {
        ensureOpen();
        List<Domain> domains = new ArrayList<Domain>();
        // Null columns select every column, so indices 0 to 3 follow the CREATE order: _id, name,
        // times_opened, image_uri.
        Cursor cursor = database.query("domain", null, null, null, null, null, null);
        cursor.moveToFirst();

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        while(!cursor.isAfterLast()) {
            Domain domain = new Domain();
            domain.setDomainId(cursor.getInt(0));
            domain.setName(cursor.getString(1));
            domain.setTimesOpened(cursor.getInt(2));
            domain.setImageUri(cursor.getString(3));
            try {
                // Runs one extra acc query per domain just to count its accounts.
                domain.setAccountsAmount(listAccounts(cursor.getInt(0)).size());
            } catch (Exception e) {
                // the accounts amount stays 0
            }
            domains.add(domain);
            cursor.moveToNext();
        }

        cursor.close();
        // After sorting, the most-opened domains come first.
        Collections.sort(domains);
        return domains;
    }

    public static List<Account> listAccounts(int domainId) {
        List<Account> accounts = new ArrayList<Account>();
        ensureOpen();
        // Column indices 0 to 4 follow the acc CREATE order: _id, user, pwd, idD, times_opened.
        Cursor cursor = database.query("acc", null, "idD = " + domainId, null, null, null, null);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()) {
            Account account = new Account();
            account.setAccountId(cursor.getInt(0));
            account.setUserName(cursor.getString(1));
            account.setPassword(cursor.getString(2));
            account.setDomainId(cursor.getInt(3));
            account.setTimesOpened(cursor.getInt(4));
            accounts.add(account);
            cursor.moveToNext();
        }
        cursor.close();
        Collections.sort(accounts);
        return accounts;
    }

    /**
     * Only name and times_opened are written; image_uri and the Domain's own id are ignored, and
     * domainId picks the row.
     */
    public static void updateDomain(int domainId, Domain domain) {
        ensureOpen();
        ContentValues values = new ContentValues();
        values.put("name", domain.getName());
        values.put("times_opened", domain.getTimesOpened());
        String where = "_id = " + domainId;

        database.update("domain", values, where, null);
    }

    public static void updateAccount(int accountId, String userName, String password, Account account) {
        ensureOpen();
        ContentValues values = new ContentValues();
        // With a null account only user and pwd change and the stored count is kept. Otherwise the
        // account's user, pwd and count are written, while its id and domain are ignored in favour
        // of accountId.
        if (null == account) {
            values.put("user", userName);
            values.put("pwd", password);
        } else {
            values.put("user", account.getUserName());
            values.put("pwd", account.getPassword());
            values.put("times_opened", account.getTimesOpened());
        }

        String where = "_id = " + accountId;
        database.update("acc", values, where, null);
    }

    public static void initialize(Context context) {
        SQLiteDatabase.loadLibs(context);
        helper = new DatabaseHelper(context);
    }

    public static void insertAccount(Account account) {
        ensureOpen();
        ContentValues values = new ContentValues();
        values.put("user", account.getUserName());
        values.put("pwd", account.getPassword());
        values.put("idD", account.getDomainId());
        // The caller's id goes into _id rather than letting autoincrement choose one.
        values.put("_id", account.getAccountId());
        values.put("times_opened", account.getTimesOpened());
        database.insert("acc", null, values);
    }

    public static void saveDomain(Domain domain) {
        ensureOpen();
        List<Domain> domains = listDomains();
        int maxTimesOpened = 0;

        // Finds the highest count among existing domains; with counts 3 and 7 the new row gets 8,
        // and with no domains it gets 1, so a new domain sorts first.
        for (Domain existing : domains) {
            maxTimesOpened = existing.getTimesOpened() > maxTimesOpened ? existing.getTimesOpened() : maxTimesOpened;
        }
        ContentValues values = new ContentValues();
        values.put("name", domain.getName());
        ++maxTimesOpened;
        values.put("times_opened", maxTimesOpened);
        // An id of 0 leaves _id out, so autoincrement assigns it.
        if (domain.getDomainId() != 0) {
            values.put("_id", domain.getDomainId());
        }

        // A non-zero count on the domain overrides the derived one.
        if (domain.getTimesOpened() != 0) {
            values.put("times_opened", domain.getTimesOpened());
        }
        database.insert("domain", null, values);
    }

    public static void setDomainImage(String imageUri, int domainId) {
        ensureOpen();
        ContentValues values = new ContentValues();
        // Only image_uri changes; name and count are left alone.
        values.put("image_uri", imageUri);
        String where = "_id = " + domainId;
        database.update("domain", values, where, null);
    }

    public static void addAccount(String userName, String password, int domainId) {
        ensureOpen();
        ContentValues values = new ContentValues();
        values.put("user", userName);
        values.put("pwd", password);
        values.put("idD", domainId);
        int maxTimesOpened = 0;
        List<Account> accounts = listAccounts(domainId);

        // The new account takes the highest count among its domain's accounts, with no increment.
        // With counts 2 and 5 it gets 5, and since autoincrement gives it the highest id, it sorts
        // before the other 5. In an empty domain the count is 0.
        for (Account existing : accounts) {
            maxTimesOpened = existing.getTimesOpened() > maxTimesOpened ? existing.getTimesOpened() : maxTimesOpened;
        }

        values.put("times_opened", maxTimesOpened);
        database.insert("acc", null, values);
    }

    public static void deleteAll() {
        ensureOpen();
        // The condition 1 = 1 matches every row; accounts are removed before domains.
        database.delete("acc", "1 = 1", null);
        database.delete("domain", "1 = 1", null);
    }

    public static void deleteAccount(int accountId) {
        ensureOpen();
        String where = "_id = " + accountId;
        database.delete("acc", where, null);
    }

    public static Account getAccount(int accountId) {
        List<Account> accounts = new ArrayList<Account>();
        ensureOpen();
        // Because _id is the primary key, the list holds at most one account. get(0) throws
        // IndexOutOfBoundsException when no row matches.
        Cursor cursor = database.query("acc", null, "_id = " + accountId, null, null, null, null);
        cursor.moveToFirst();

        while(!cursor.isAfterLast()) {
            Account account = new Account();
            account.setAccountId(cursor.getInt(0));
            account.setUserName(cursor.getString(1));
            account.setPassword(cursor.getString(2));
            account.setDomainId(cursor.getInt(3));
            account.setTimesOpened(cursor.getInt(4));
            accounts.add(account);
            cursor.moveToNext();
        }
        cursor.close();
        return accounts.get(0);
    }

    private static void ensureOpen() {
        try {
            // Any open failure, such as a wrong password, is swallowed and leaves database as it
            // was.
            database = helper.getWritableDatabase(MainApp.dbPassword);
        } catch (Exception e) {
        }
    }

    public static Domain getDomain(int domainId) {
        Domain domain = null;
        ensureOpen();
        Cursor cursor = database.query("domain", null, "_id = " + domainId, null, null, null, null);
        cursor.moveToFirst();

        // The loop stops after the first row; if nothing matches, the method returns null.
        while(!cursor.isAfterLast() && null == domain) {
            domain = new Domain();
            domain.setDomainId(cursor.getInt(0));
            domain.setName(cursor.getString(1));
            domain.setTimesOpened(cursor.getInt(2));
            domain.setImageUri(cursor.getString(3));
            domain.setAccountsAmount(listAccounts(domainId).size());
            cursor.moveToNext();
        }

        cursor.close();

        return domain;
    }

    public static void recordAccountOpened(int accountId) {
        // Reads the row, adds one, and writes it back through updateAccount's non-null branch,
        // which also rewrites user and pwd with the values just read.
        Account account = getAccount(accountId);
        account.setTimesOpened(account.getTimesOpened() + 1);
        updateAccount(accountId, null, null, account);
    }

    public static void deleteDomain(int domainId) {
        ensureOpen();
        String accountsWhere = "idD = " + domainId;
        // The domain's accounts are deleted before the domain itself, so none are left pointing at
        // a removed id.
        database.delete("acc", accountsWhere, null);
        String domainWhere = "_id = " + domainId;
        database.delete("domain", domainWhere, null);
    }

    private static void recordDomainOpened(int domainId) {
        Domain domain = getDomain(domainId);
        domain.setTimesOpened(domain.getTimesOpened() + 1);
        ensureOpen();
        ContentValues values = new ContentValues();
        values.put("name", domain.getName());
        values.put("times_opened", domain.getTimesOpened());
        String where = "_id = " + domainId;
        database.update("domain", values, where, null);
    }
}
