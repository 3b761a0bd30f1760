/*
 * Keeps CreateAccountDialog's OK button enabled only while both username and password are
 * non-empty, re-checking after every edit.
 */
package cat.triiui.password.dialogs;

import android.text.Editable;
import android.text.TextWatcher;

final class RequiredFieldsWatcher implements TextWatcher {

    final CreateAccountDialog dialog;

    RequiredFieldsWatcher(CreateAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read whichever one changed, so the two instances behave identically; for
        // example, username bob with an empty password disables OK.
        if (!dialog.usernameField.getText().toString().isEmpty() && !dialog.passwordField.getText().toString().isEmpty()) {
            dialog.okButton.setEnabled(true);
        } else {
            dialog.okButton.setEnabled(false);
        }
    }

}
