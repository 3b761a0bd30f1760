package cat.triiui.password.security;

/**
 * Represents a group of strings used to identify the features
 * or pro versions from the application.
 */
public final class FeatureKeys {
    public static final String KEY_RND_PSW_GEN = "rnd_psw_gen";
    public static final String KEY_DMNS_UNLIMITED = "dmns_unlimited";

    public static final String KEY_DMNS_UNLIMITED_ALIAS = "dmns_unlimited";
}
