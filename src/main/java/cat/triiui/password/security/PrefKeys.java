package cat.triiui.password.security;

/**
 * Represents a group of keys to store preferences.
 */
public final class PrefKeys {
    public static final String KEY_NAME = "name";
    public static final String KEY_HASHED_PASSWORD = "hashed_password";
}
