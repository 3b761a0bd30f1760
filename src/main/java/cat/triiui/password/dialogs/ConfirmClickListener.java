/*
 * Handles a HashingDialog's OK button by forwarding the click to that dialog's callback.
 */
package cat.triiui.password.dialogs;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    final HashingDialog dialog;

    ConfirmClickListener(HashingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // this.dialog is required because the parameter shadows the field; with no callback set,
        // the click does nothing more.
        if (this.dialog.callback != null) {
            this.dialog.callback.onDone();
        }
    }
}
