package cat.triiui.password.security;

/**
 * The hash algorithms that CryptoUtils picks from, most secure first.
 */
public enum HashResult {
    PBKDF2("PBKDF2WithHmacSHA1", "PBKDF2"),
    SHA512("SHA-512", "SHA-512"),
    SHA384("SHA-384", "SHA-384"),
    SHA256("SHA-256", "SHA-256"),
    SHA1("SHA-1", "SHA-1");

    private final String algorithm;
    private final String displayText;

    HashResult(String algorithm, String displayText) {
        this.algorithm = algorithm;
        this.displayText = displayText;
    }

    /**
     * @return The name the Java Cryptography Architecture knows the algorithm by.
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * @return The name shown in the hashing dialog.
     */
    public String getDisplayText() {
        return displayText;
    }
}
