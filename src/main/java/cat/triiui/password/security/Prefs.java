package cat.triiui.password.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Provides useful methods to manage data from the Android Preferences.
 */
public final class Prefs {
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    /**
     * Initializes the helper to access the preferences from a given context.
     *
     * @param context The {@link android.content.Context} to access the preferences.
     */
    public static void init(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        editor = prefs.edit();
    }

    /**
     * Stores a String in the preferences.
     *
     * @param key   The key whose associated String value is to be stored.
     * @param value The value to be associated with the given key.
     */
    public static void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Obtains a boolean from the preferences.
     *
     * @param key The key whose associated boolean value is to be returned.
     * @return True if the value is set; otherwise false.
     */
    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    /**
     * Obtains a String from the preferences.
     *
     * @param key      The key whose associated String value is to be returned.
     * @param defValue The default value to return if no value is associated to the given key.
     * @return The String associated to the given key; otherwise the defValue.
     */
    public static String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Sets the boolean value as true with the given key.
     *
     * @param key The key whose associated boolean value is set to true.
     */
    public static void setBooleanTrue(String key) {
        editor.putBoolean(key, true);
        editor.commit();
    }
}
