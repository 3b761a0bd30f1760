/*
 * Adds a domain when the header input reports an editor action with non-empty text. The add goes
 * ahead when fewer than five domains are saved or BillingManager reports "dmns_unlimited"
 * unlocked. Otherwise a toast reports the limit and the text stays in the field.
 */
package cat.triiui.password.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.security.BackupUtils;
import cat.triiui.password.security.BillingManager;
import cat.triiui.password.storage.PasswordDao;

final class NewDomainEditorListener implements TextView.OnEditorActionListener {

    final DomainsFragment fragment;

    NewDomainEditorListener(DomainsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        String text = view.getText().toString();
        boolean actionSuccessful = false;
        if (!text.isEmpty()) {
            // The count is read from PasswordDao on every action: with 4 saved the add is allowed,
            // and at 5 or more it needs the unlock. Short-circuiting means BillingManager is only
            // asked when the count is 5 or more.
            if (PasswordDao.listDomains().size() < 5 || BillingManager.isUnlocked("dmns_unlimited")) {
                // The field is cleared before addDomain runs, so the entered text does not stay in
                // the header.
                view.setText("");
                fragment.addDomain(text);
                BackupUtils.hideKeyboard(fragment.getActivity(), fragment.getView());
                actionSuccessful = true;
            } else {
                Context context = fragment.getActivity();
                Toast.makeText(context, context.getString(R.string.ux_limited_to_5_domains), Toast.LENGTH_SHORT).show();
            }
        }
        // Returns true only when a domain was added. Empty text or a blocked add returns false.
        return actionSuccessful;
    }
}
