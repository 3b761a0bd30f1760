/*
 * Handles a HashingDialog's Cancel button by dismissing the clicked dialog.
 */
package cat.triiui.password.dialogs;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {

    final HashingDialog dialog;

    DismissClickListener(HashingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uses the parameter, which shadows the stored field.
        dialog.dismiss();
    }
}
