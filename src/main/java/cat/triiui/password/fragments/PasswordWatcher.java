/*
 * Checks a password against four rules and mirrors them on the registration screen: after each
 * edit, afterTextChanged reruns every rule on the whole text and selects or clears the matching
 * marker view. isValidPassword combines the same private checks without touching any view, so it
 * works with no watcher attached. The two other TextWatcher callbacks do nothing.
 */
package cat.triiui.password.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import cat.triiui.password.R;

import java.util.regex.Pattern;

/**
 * Marks each rule marker of the registration screen as selected while its rule holds.
 */
final class PasswordWatcher implements TextWatcher {

    private static final Pattern UPPER_CASE = Pattern.compile("[A-Z]");
    private static final Pattern LOWER_CASE = Pattern.compile("[a-z]");
    /**
     * Any character outside ASCII letters and digits counts, so a space or an accented letter
     * satisfies this rule, while accented letters never satisfy the case rules.
     */
    private static final Pattern SYMBOLS = Pattern.compile("[^A-Za-z0-9]");
    private static final Pattern NUMBERS = Pattern.compile("[0-9]");

    final RegisterPasswordFragment fragment;

    PasswordWatcher(RegisterPasswordFragment fragment) {
        this.fragment = fragment;
    }

    private static boolean hasUpperAndLowerCase(String password) {
        return UPPER_CASE.matcher(password).find() && LOWER_CASE.matcher(password).find();
    }

    private static boolean hasSymbols(String password) {
        return SYMBOLS.matcher(password).find();
    }

    private static boolean hasNumbers(String password) {
        return NUMBERS.matcher(password).find();
    }

    private static boolean hasTenChars(String password) {
        return password.length() >= 10;
    }

    /**
     * True when all four rules hold.
     */
    static boolean isValidPassword(String password) {
        // Example: "abcDEF12!" passes the case, symbol and digit checks but has 9 characters, so
        // the result is false.
        return hasUpperAndLowerCase(password) && hasSymbols(password) && hasNumbers(password)
                && hasTenChars(password);
    }

    private void mark(int validatorId, boolean ruleHolds) {
        // The fragment's rootView must already be inflated and contain validatorId; otherwise this
        // throws NullPointerException.
        fragment.rootView.findViewById(validatorId).setSelected(ruleHolds);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        mark(R.id.fragment_register_validator_upper_lower, hasUpperAndLowerCase(password));
        mark(R.id.fragment_register_validator_symbols, hasSymbols(password));
        mark(R.id.fragment_register_validator_numbers, hasNumbers(password));
        mark(R.id.fragment_register_validator_ten_char, hasTenChars(password));
    }
}
