/*
 * Callback for account dialogs: submit for a new entry, submitWithAccountId when editing an
 * existing account.
 */
package cat.triiui.password.dialogs;

public interface AccountCreateListener {

    void submit(String name, String password);

    void submitWithAccountId(String username, String password, int accountId);

}
