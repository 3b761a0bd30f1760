/*
 * Confirmation dialog for removing one domain; the caller sets the name and the OK listener before
 * it is shown, and onCreateDialog reads them when building.
 */
package cat.triiui.password.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import cat.triiui.password.R;

public final class RemoveDomainDialog extends DialogFragment {
	
	public static final String TAG = "RemoveDomainDialog";
	private String domainName = "";
	private DialogInterface.OnClickListener confirmListener;
	
	public final void setConfirmListener(final DialogInterface.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	public final void setDomainName(final String domainName) {
		this.domainName = domainName;
	}

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	// For a domain named mail the text is the first string, a space, mail?, a space and the
    	// second string.
    	final String message = getActivity().getString(R.string.confirm_remove_domain) + " " + domainName + "? "
    			+ getActivity().getString(R.string.confirm_remove_domain_part_2);
		
        return new AlertDialog.Builder(getActivity())
	    	.setMessage(message)
	    	.setCancelable(true)
	    	.setPositiveButton(android.R.string.ok, this.confirmListener)
	    	.setNegativeButton(android.R.string.cancel, null)
	    	.create();
    }
}
