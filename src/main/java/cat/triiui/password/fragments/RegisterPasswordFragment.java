/*
 * Collects a new password twice and hands it to the RegisterListener only when both entries match
 * and PasswordWatcher.isValidPassword accepts it. A mismatch shows a toast. A match that fails
 * validation shows the requirements toast and plays shakeAnimation on rootView. The view fields,
 * shakeAnimation and the listener must be set before setupPasswordWatcher or submitPassword runs.
 */
package cat.triiui.password.fragments;

import android.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.security.BackupUtils;

public class RegisterPasswordFragment extends Fragment {

    private RegisterListener listener;

    protected EditText passwordInput;
    protected EditText confirmInput;
    protected TextView errorView;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView hintView;
    protected View rootView;
    protected Animation shakeAnimation;

    protected final void setupPasswordWatcher() {
        // Only the first input is watched while typing, and the confirmation is checked only on
        // submit.
        passwordInput.addTextChangedListener(new PasswordWatcher(this));
        hintView.requestFocus();
    }

    public final void setListener(RegisterListener listener) {
        this.listener = listener;
    }

    protected final void submitPassword() {
        // The texts must be exactly equal, including case and spaces. Validity is checked only
        // after they match, so a mismatch never shows the requirements message.
        if (passwordInput.getText().toString().equals(confirmInput.getText().toString())) {
            if (PasswordWatcher.isValidPassword(passwordInput.getText().toString())) {
                listener.onPasswordCreated(passwordInput.getText().toString());
            } else {
                Toast.makeText(getActivity(),
                        getActivity().getString(R.string.fragment_register_password_requirements),
                        Toast.LENGTH_SHORT)
                        .show();
                rootView.startAnimation(shakeAnimation);
            }
        } else {
            Toast.makeText(getActivity(),
                    getActivity().getString(R.string.fragment_register_both_pass_equals),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        // Runs after every branch, so the keyboard is hidden whether the password was accepted or
        // not.
        BackupUtils.hideKeyboard(getActivity(), getView());
    }
}
