/*
 * Asks for a name in a non-cancelable dialog whose only button is OK, and passes the typed text to
 * a NameListener.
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

public class EnterNameDialog extends DialogFragment implements DialogInterface.OnClickListener {

    public static final String TAG = EnterNameDialog.class.getCanonicalName();
	
	private EditText nameField;
	
	private NameListener listener;

    public EnterNameDialog()
	{
    }

    public void setListener(NameListener l) {
        this.listener = l;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the positive button is wired, so no other value arrives; the text is reported even
		// when it is empty.
		switch (which) {
		case AlertDialog.BUTTON_POSITIVE:
			if (null != listener) {
				listener.onNameEntered(nameField.getText().toString());
			}
			break;
		}
		
	}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

		// View
    	View view = LayoutInflater.from(getActivity())
    		.inflate(R.layout.dialog_enter_name, null);
    	nameField = (EditText) view.findViewById(R.id.dialog_enter_name_edittext);
    	// Cancelable is turned off on the fragment as well as the builder, so back presses and
    	// outside touches cannot close the dialog without OK.
    	setCancelable(false);
    	
    	// Dialog
    	return new AlertDialog.Builder(getActivity())
    		.setTitle(getActivity().getString(R.string.enter_your_name))
    		.setView(view)
    		.setCancelable(false)
    		.setPositiveButton(android.R.string.ok, this)
    		.create();
    }
}
