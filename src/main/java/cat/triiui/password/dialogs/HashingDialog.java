/*
 * Shows a hashing result's display text in a non-cancelable dialog. OK runs the OnDoneListener
 * through ConfirmClickListener, and Cancel only closes it through DismissClickListener.
 */
package cat.triiui.password.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import cat.triiui.password.R;
import cat.triiui.password.callbacks.OnDoneListener;
import cat.triiui.password.security.HashResult;

public class HashingDialog extends DialogFragment {

    private HashResult result;

    /**
     * Package-private so ConfirmClickListener can read it; it may stay null.
     */
    OnDoneListener callback;

    public HashingDialog() {

    }

    public void setCallback(OnDoneListener l) {
        this.callback = l;
    }

    public void setResult(HashResult result) {
        this.result = result;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // setResult must be called before the dialog is shown, because result is dereferenced here
        // without a null check.
        return new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.hashing_dialog_title))
                .setMessage(getActivity().getString(R.string.hashing_dialog_message) + " " + result.getDisplayText())
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this))
                .setNegativeButton(android.R.string.cancel, new DismissClickListener(this))
                .create();
    }
}
