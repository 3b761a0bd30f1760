package cat.triiui.password.security;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Provides methods for cryptography.
 */
public final class CryptoUtils {

    /*
     * Number of iterations for the hash algorithms.
     */
    private static final int ITERATIONS = 10000;

    /**
     * Provides the most secure hash algorithm to store
     * the user password.
     * <p/>
     * It will take the most secure algorithm from the available ones.
     * The priority is:
     * - PBKDF2
     * - SHA512
     * - SHA384
     * - SHA256
     * - SHA1
     *
     * @return The given algorithm, or null if none is available.
     */
    public static HashResult selectBestAlgorithm() {
        HashResult result = null;

        if (isPbkdf2Available()) {
            result = HashResult.PBKDF2;
        } else if (isAlgorithmAvailable(HashResult.SHA512.getAlgorithm())) {
            result = HashResult.SHA512;
        } else if (isAlgorithmAvailable(HashResult.SHA384.getAlgorithm())) {
            result = HashResult.SHA384;
        } else if (isAlgorithmAvailable(HashResult.SHA256.getAlgorithm())) {
            result = HashResult.SHA256;
        } else if (isAlgorithmAvailable(HashResult.SHA1.getAlgorithm())) {
            result = HashResult.SHA1;
        }

        return result;
    }

    /**
     * Executes the hash of the password using the given algorithm.
     * The returned String is encoded to BASE64.
     *
     * @param algorithm The algorithm to hash the password.
     * @param password  The password to hash.
     * @return The String containing the hashed password encoded in
     * BASE64 string.
     */
    public static String hash(HashResult algorithm, String password) {
        String hash;
        if (HashResult.PBKDF2.getAlgorithm().equals(algorithm.getAlgorithm())) {
            hash = pbkdf2Hash(password);
        } else {
            hash = password;
            for (int i = 0; i < ITERATIONS; i++) {
                hash = digest(password, algorithm.getAlgorithm());
            }
        }
        return hash;
    }

    /**
     * Executes a final hash for a given string based on a given
     * algorithm. The result is encoded to BASE64.
     *
     * @param pt        The input string.
     * @param algorithm The algorithm to hash.
     * @return The hashed string.
     */
    private static String digest(String pt, String algorithm) {
        String result;
        byte[] data = new byte[0];

        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.reset();
            md.update(pt.getBytes());
            data = md.digest();
        } catch (NoSuchAlgorithmException e) {
            //
        }
        result = Base64.encodeToString(data, Base64.NO_WRAP);
        return result;
    }

    /**
     * Encrypts the given data with the given key and initialization
     * vector using AES.
     *
     * @param toEncrypt The byte array to encrypt.
     * @param key       The AES key (16, 24 or 32 bytes).
     * @param salt      The initialization vector.
     * @return Byte array of the encrypted form of given toEncrypt param.
     * It can return null if any error is found.
     */
    public static byte[] encryptAes(byte[] toEncrypt, byte[] key, byte[] salt) {
        byte[] result = null;

        if (key != null && (key.length == 16 || key.length == 24 || key.length == 32)) {
            // Generate the secret key specs.
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");

                // Instantiate the cipher.

                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

                if (cipher != null) {
                    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(salt));
                    result = cipher.doFinal(toEncrypt);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Executes the PBKDF2 hashing.
     *
     * @param password The password to hash.
     * @return The hashed password.
     */
    private static String pbkdf2Hash(String password) {
        char[] chars = new char[password.length()];
        password.getChars(0, password.length(), chars, 0);

        final byte[] salt = "PBKDF2_SALT_PLACEHOLDER".getBytes();

        byte[] pbkdf2 = new byte[0];
        try {
            SecretKeyFactory skf = SecretKeyFactory.getInstance(HashResult.PBKDF2.getAlgorithm());
            PBEKeySpec spec = new PBEKeySpec(chars, salt, ITERATIONS, 256);
            SecretKey key = skf.generateSecret(spec);
            pbkdf2 = key.getEncoded();
        } catch (Exception e) {
            //
        }
        return Base64.encodeToString(pbkdf2, Base64.NO_WRAP);
    }

    /**
     * Determines whether the algorithm is available.
     *
     * @param algorithm The algorithm to check.
     * @return True if it is available; otherwise false.
     */
    private static boolean isAlgorithmAvailable(String algorithm) {
        boolean result = false;
        try {
            MessageDigest.getInstance(algorithm);
            result = true;
        } catch (Exception ex) {
            //There is no SHA specified algorithm.
        }
        return result;
    }

    /**
     * Determines whether the PBKDF2 algorithm is available.
     *
     * @return True if it is available; otherwise false.
     */
    private static boolean isPbkdf2Available() {
        boolean result = false;
        try {
            SecretKeyFactory.getInstance(HashResult.PBKDF2.getAlgorithm());
            result = true;
        } catch (Exception ex) {
            //There is no PBKDF2 algorithm.
        }
        return result;
    }

    /**
     * Decrypts the given data with the given key and initialization
     * vector using AES.
     *
     * @param toDecrypt The byte array to decrypt.
     * @param key       The AES key (16, 24 or 32 bytes).
     * @param salt      The initialization vector (16 bytes).
     * @return Byte array of the decrypted form of the given cipher.
     * It can return null if any error is found.
     */
    public static byte[] decryptAes(byte[] toDecrypt, byte[] key, byte[] salt) {
        byte[] result = null;

        if (key != null && (key.length == 16 || key.length == 24 || key.length == 32)) {
            if (salt == null || salt.length == 16) {
                // Generate the secret key specs.
                try {
                    Cipher cipher = null;
                    if (salt != null) {
                        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES/CBC/PKCS7Padding");

                        // Instantiate the cipher.
                        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

                        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(salt));
                    }

                    result = cipher.doFinal(toDecrypt);
                } catch (Exception ex) {
                    //
                }
            }
        }

        return result;
    }

    /**
     * Provides an MD5 hash for a given string. The result is
     * encoded in hex string format.
     *
     * @param pt The input string to hash
     * @return The hex string of the MD5 hashed string.
     */
    private static String md5Hex(String pt) {
        String result = null;
        try {
            byte[] data = MessageDigest.getInstance("MD5").digest(pt.getBytes());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.length; i++) {
                sb.append(Integer.toHexString((data[i] & 0xFF) | 0x100).substring(1, 3));
            }
            result = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            //
        }
        return result;
    }
}
