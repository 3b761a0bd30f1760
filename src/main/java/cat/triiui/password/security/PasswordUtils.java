package cat.triiui.password.security;

/**
 * A group of password utilities.
 */
public final class PasswordUtils {

    /**
     * Checks whether the given password is valid or not.
     *
     * @param password The password to check.
     * @return True if the password is valid; otherwise false.
     */
    private static boolean isValidPassword(String password) {
        boolean valid = false;
        if (password != null && !password.isEmpty()) {
            if (8 <= password.length()) {
                valid = true;
            }
        }
        return valid;
    }
}
