/*
 * Shows an AlertDialog for a username and password, either blank or prefilled from an Account
 * given to setAccount before the dialog is created. Helper listeners in this package read its
 * package-private fields. RequiredFieldsWatcher enables OK only while both fields hold text, and
 * ShowPasswordToggleListener masks or reveals the password. CreateAccountOkListener passes the
 * values to the listener when OK is pressed.
 */
package cat.triiui.password.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.security.BillingManager;
import cat.triiui.password.storage.model.Account;

import java.security.SecureRandom;

public final class CreateAccountDialog
		extends DialogFragment
		implements View.OnClickListener
{
	public static final String TAG = "CreateNewAccountDialog";

	EditText usernameField;

	EditText passwordField;

	private Switch showPasswordToggle;

	private View randomizeButton;

	AccountCreateListener listener;

	/**
	 * Non-null means edit mode: the fields are prefilled and OK reports this account's id.
	 */
	Account account;

	/**
	 * Null until onResume; the text watchers dereference it.
	 */
	Button okButton;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Keeps this instance across configuration changes, so the listener and account survive;
		// neither is ever saved to a Bundle.
		setRetainInstance(true);
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_new_account, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

		builder.setView(view);
		builder.setPositiveButton(android.R.string.ok, new CreateAccountOkListener(this));
		usernameField = (EditText) view.findViewById(R.id.dialog_new_account_username);
		passwordField = (EditText) view.findViewById(R.id.dialog_new_account_password);
		showPasswordToggle = (Switch) view.findViewById(R.id.dialog_new_account_show_password_toggle);
		randomizeButton = view.findViewById(R.id.new_account_randomize);

		// Prefilling happens before attachListeners, so these setText calls fire no watcher while
		// okButton is still null.
		if (account != null)
		{
			usernameField.setText(account.getUserName());
			passwordField.setText(account.getPassword());
		}
		attachListeners();
		return builder.create();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Looked up here rather than in onCreateDialog because AlertDialog creates its buttons
		// only when shown. The initial state comes from the fields, so an account prefilled with
		// both values starts with OK enabled.
		okButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
		okButton.setEnabled(!usernameField.getText().toString().isEmpty() && !
				passwordField.getText().toString().isEmpty());
	}

	/**
	 * attach listeners to the fields, the randomize button and the show password toggle
	 */
	private void attachListeners()
	{
		passwordField.addTextChangedListener(new RequiredFieldsWatcher(this));
		usernameField.addTextChangedListener(new RequiredFieldsWatcher(this));
		randomizeButton.setClickable(true);
		randomizeButton.setOnClickListener(this);
		showPasswordToggle.setOnCheckedChangeListener(new ShowPasswordToggleListener(this));
	}

	private void populateFields()
	{
		if (account != null)
		{
			usernameField.setText(account.getUserName());
			passwordField.setText(account.getPassword());
		}
	}

	private void bindViews(View view)
	{
		usernameField = (EditText) view.findViewById(R.id.dialog_new_account_username);
		passwordField = (EditText) view.findViewById(R.id.dialog_new_account_password);
		showPasswordToggle = (Switch) view.findViewById(R.id.dialog_new_account_show_password_toggle);
		randomizeButton = view.findViewById(R.id.new_account_randomize);
	}

	private void submit()
	{
		if (null != listener)
		{
			if (account != null)
			{
				listener.submitWithAccountId(usernameField.getText().toString(), passwordField.getText().toString(), account
						.getAccountId());
			}
			else
			{
				listener.submit(usernameField.getText().toString(), passwordField.getText().toString());
			}
		}
	}

	public void setListener(AccountCreateListener listener)
	{
		this.listener = listener;
	}

	public void setAccount(Account account)
	{
		this.account = account;
	}

	@Override
	public void onClick(View v)
	{
		// Random generation is gated by the rnd_psw_gen unlock. Setting the text triggers
		// RequiredFieldsWatcher, which enables OK if a username is present.
		if (BillingManager.isUnlocked("rnd_psw_gen"))
		{
			passwordField.setText(getRandomPassword());
		}
		else
		{
			Toast.makeText(getActivity(), getActivity().getString(R.string.ux_random_password_limitation),
			               Toast.LENGTH_SHORT
			).show();
		}
	}

	/**
	 * Builds a random 14-character password, picking each character from lower case letters,
	 * upper case letters, symbols or digits.
	 *
	 * @return the random password
	 */
	public String getRandomPassword()
	{
		String s = "";
		final String letters = "abcdefghijklmnopqrstuvwxyz";
		final String lettersCapital = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		final String symbols = "!@#$%^&*,._+-";
		final String numbers = "0123456789";

		SecureRandom r = new SecureRandom();

		// Each pass appends exactly one character, because nextInt(4) only yields 0 to 3, so the
		// loop runs 14 times.
		while (s.length() != 14)
		{
			// A category is picked first with equal odds, then a character within it. Each digit
			// is therefore likelier than each letter, 1/4 × 1/10 against 1/4 × 1/26 per position,
			// and no category is guaranteed to appear.
			switch (r.nextInt(4))
			{
				case 0:
					s += letters.charAt(r.nextInt(letters.length()));
					break;
				case 1:
					s += lettersCapital.charAt(r.nextInt(lettersCapital.length()));
					break;
				case 2:
					s += symbols.charAt(r.nextInt(symbols.length()));
					break;
				case 3:
					s += numbers.charAt(r.nextInt(numbers.length()));
					break;
			}
		}

		return s;
	}

}
