/*
 * Asks the user to confirm removing an account, naming it in the message; OK runs the supplied
 * listener and Cancel just closes the dialog.
 */
package cat.triiui.password.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import cat.triiui.password.R;

public final class RemoveAccountDialog extends DialogFragment
{
	public static final String TAG = "RemoveAccountDialog";

	/**
	 * Defaults to empty, so without setAccountName the message ends with a space and a question
	 * mark.
	 */
	private String accountName = "";

	private DialogInterface.OnClickListener confirmListener;

	public RemoveAccountDialog()
	{
	}

	public void setConfirmListener(DialogInterface.OnClickListener l)
	{
		this.confirmListener = l;
	}

	public void setAccountName(String accountName)
	{
		this.accountName = accountName;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		String dialogMsg = getActivity().getString(R.string.confirm_remove_account) + " " +
				               accountName + "?";

		// A null confirmListener makes OK only close the dialog, which also stays closable by back
		// press or an outside touch.
		return new AlertDialog.Builder(getActivity())
				.setMessage(dialogMsg)
				.setCancelable(true)
				.setPositiveButton(android.R.string.ok, confirmListener)
				.setNegativeButton(android.R.string.cancel, null)
				.create();
	}

}
