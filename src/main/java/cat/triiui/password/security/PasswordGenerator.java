/*
 * Builds random passwords from four fixed character pools using SecureRandom.
 */
package cat.triiui.password.security;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Class used to generate random and secure passwords.
 */
public final class PasswordGenerator {

    /**
     * Constants.
     */
    private static final String LOWER_CHARS = "abcdefghijklmnopqrstuvwxyz";
    private static final String UPPER_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String SPECIAL_CHARS = "!@#$%^&*,._+-";
    private static final String DIGITS = "0123456789";

    /**
     * Generates a random password of 14 characters.
     *
     * @return The random password.
     */
    private static String generateRandomPassword() {
        String result = "";
        Random random = new SecureRandom();
        // Each pass appends exactly one character, so the loop ends at 14. Pools are chosen
        // independently each pass, so a password may lack letters, digits or symbols.
        while (result.length() != 14) {
            // nextInt(4) yields 0 to 3, matching one of the four branches below, so every pass
            // adds a character.
            final int base = random.nextInt(4);
            if (base == 0) {
                final int index = random.nextInt(LOWER_CHARS.length());
                result += LOWER_CHARS.charAt(index);
            } else if (base == 1) {
                final int index = random.nextInt(UPPER_CHARS.length());
                result += UPPER_CHARS.charAt(index);
            } else if (base == 2) {
                final int index = random.nextInt(SPECIAL_CHARS.length());
                result += SPECIAL_CHARS.charAt(index);
            } else if (base == 3) {
                final int index = random.nextInt(DIGITS.length());
                result += DIGITS.charAt(index);
            }
        }

        return result;
    }
}
