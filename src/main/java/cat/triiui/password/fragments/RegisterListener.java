package cat.triiui.password.fragments;

/**
 * Receives the password that the registration screen accepted.
 */
public interface RegisterListener {

    void onPasswordCreated(String password);

}
