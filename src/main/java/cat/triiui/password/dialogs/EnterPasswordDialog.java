/*
 * Asks for a password in a non-cancelable dialog. OK passes the typed text to a
 * PasswordEntryListener and Cancel calls its onCancelled, so either way out notifies the listener
 * when one is set.
 */
package cat.triiui.password.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cat.triiui.password.R;

public class EnterPasswordDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = EnterPasswordDialog.class.getCanonicalName();

    private PasswordEntryListener listener;
    private EditText passwordField;

    /**
     * Read only in onCreateDialog, so setShowError must be called before the dialog is shown for
     * the field to carry the error.
     */
    private boolean showError = false;

    public EnterPasswordDialog() {
    }

    public void setListener(PasswordEntryListener l) {
        this.listener = l;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                if (listener != null) {
                    // The text is passed as typed, empty included; no check is made here.
                    listener.onPasswordEntered(passwordField.getText().toString());
                }
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                if (listener != null) {
                    listener.onCancelled();
                }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // View
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_enter_password, null);
        passwordField = (EditText) view.findViewById(R.id.dialog_enter_password_edittext);
        if (showError) {
            passwordField.setError("Password invalid");
        }
        // Both the fragment and the builder are made non-cancelable, so only the two buttons close
        // the dialog.
        setCancelable(false);

        // Dialog
        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.enter_your_password))
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }
}
