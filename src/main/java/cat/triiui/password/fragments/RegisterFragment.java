/*
 * Connects the inherited registration logic to the fragment_register layout: onCreateView inflates
 * and keeps rootView, onViewCreated fills the inherited input, hint and animation fields and
 * registers the proceed button, and each click hands off to submitPassword. setupPasswordWatcher
 * runs last, once those fields are assigned.
 */
package cat.triiui.password.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import cat.triiui.password.R;

/**
 * Binds RegisterPasswordFragment to fragment_register: the two fields, the shake animation, the
 * rule watcher and the proceed button.
 */
public final class RegisterFragment extends RegisterPasswordFragment
                                    implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the inherited field because PasswordWatcher finds its marker views through
        // fragment.rootView.
        rootView = inflater.inflate(R.layout.fragment_register, container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        passwordInput = (EditText) view.findViewById(R.id.fragment_register_password);
        confirmInput = (EditText) view.findViewById(R.id.fragment_register_password_repeat);
        hintView = (TextView) view.findViewById(R.id.fragment_register_top_title);
        shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        // onClick does not check which view was tapped, so registering this listener on another
        // view would also submit.
        view.findViewById(R.id.fragment_register_proceed).setOnClickListener(this);
        setupPasswordWatcher();
    }

    /**
     * The proceed button.
     */
    @Override
    public final void onClick(View v) {
        submitPassword();
    }
}
