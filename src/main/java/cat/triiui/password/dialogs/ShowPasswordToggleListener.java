/*
 * Switches CreateAccountDialog's password field between shown and masked text when its toggle
 * changes.
 */
package cat.triiui.password.dialogs;

import android.text.InputType;
import android.widget.CompoundButton;

final class ShowPasswordToggleListener implements CompoundButton.OnCheckedChangeListener {

    final CreateAccountDialog dialog;

    ShowPasswordToggleListener(CreateAccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialog.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            dialog.passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // After the input type switch, puts the cursor at the end of the text with nothing
        // selected, so typing continues after the last character.
        dialog.passwordField.setSelection(dialog.passwordField.getText().length(), dialog.passwordField.getText().length());
    }
}
