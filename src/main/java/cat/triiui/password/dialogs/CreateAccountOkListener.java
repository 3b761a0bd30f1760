/*
 * Sends the owning dialog's field values, read at click time, to its listener on OK. It uses the
 * edited Account's id when one is set and plain submit otherwise. Without a listener, nothing is
 * called.
 */
package cat.triiui.password.dialogs;

import android.content.DialogInterface;

final class CreateAccountOkListener implements DialogInterface.OnClickListener
{

	final CreateAccountDialog dialog;

	CreateAccountOkListener(CreateAccountDialog dialog)
	{
		this.dialog = dialog;
	}

	public void onClick(DialogInterface dialogInterface, int i)
	{
		if (null != dialog.listener)
		{
			if (dialog.account != null)
			{
				dialog.listener.submitWithAccountId(
						dialog.usernameField.getText().toString(),
						dialog.passwordField.getText().toString(),
						dialog.account.getAccountId()
				);
			}
			else
			{
				dialog.listener.submit(
						dialog.usernameField.getText().toString(),
						dialog.passwordField.getText().toString()
				);
			}
		}
	}
}
