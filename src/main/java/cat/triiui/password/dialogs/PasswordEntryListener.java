/*
 * Receives EnterPasswordDialog's outcome: the typed password on OK, onCancelled on Cancel.
 */
package cat.triiui.password.dialogs;

public interface PasswordEntryListener {

    void onPasswordEntered(String password);

    void onCancelled();
}
