/*
 * Shows a given username and password, with a checkbox that reveals or masks the password and a
 * control that copies it to the clipboard. Both strings are saved in onSaveInstanceState and read
 * back in onCreateDialog, so they survive the fragment being recreated.
 */
package cat.triiui.password.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import cat.triiui.password.R;

public final class DisplayPasswordDialog
		extends DialogFragment
		implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{

	public static final String TAG = "DisplayPasswordDialog";

	private String username;
	private String password;

	/**
	 * Kept so that onCheckedChanged can switch its input type after onCreateDialog returns.
	 */
	private TextView passwordView;

	public DisplayPasswordDialog()
	{
	}

	public void setUsername(String username)
	{
		this.username = username;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		if (isChecked)
		{
			// TYPE_NULL drops the password variation, so the text shows in plain form; unchecking
			// restores masked text.
			passwordView.setInputType(InputType.TYPE_NULL);
		}
		else
		{
			passwordView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
					                          InputType.TYPE_CLASS_TEXT);
		}
	}

	@Override
	public void onClick(View v)
	{
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getActivity()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the stored password string, not the view's text, under the label text.
		android.content.ClipData clip = android.content.ClipData.newPlainText("text", password);
		clipboard.setPrimaryClip(clip);
		Toast.makeText(getActivity(), getActivity().getString(R.string.ux_text_copied_to_clipboard), Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// Null on first creation; otherwise the values put there by onSaveInstanceState replace
		// whatever the setters left.
		if (savedInstanceState != null)
		{
			username = savedInstanceState.getString("username");
			password = savedInstanceState.getString("password");
		}

		View view = View.inflate(getActivity(), R.layout.dialog_display_password, null);
		passwordView = (TextView) view.findViewById(R.id.display_password_dialog_password);
		TextView usernameView = (TextView) view.findViewById(R.id.display_password_dialog_username);

		View copyToClipboard = view.findViewById(R.id.display_password_copy_to_clipboard);
		copyToClipboard.setOnClickListener(this);
		CheckBox checkBox = (CheckBox) (view.findViewById(R.id.display_password_toggle));
		checkBox.setOnCheckedChangeListener(this);
		// buttonView is unused, so null is passed; the second call leaves the field masked when
		// the dialog first appears.
		onCheckedChanged(null, true);
		onCheckedChanged(null, false);

		passwordView.setText(password);
		usernameView.setText(username);

		return new AlertDialog.Builder(getActivity()).setView(view).create();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// These keys must match the ones read in onCreateDialog.
		savedInstanceState.putString("username", username);
		savedInstanceState.putString("password", password);
		super.onSaveInstanceState(savedInstanceState);
	}
}
