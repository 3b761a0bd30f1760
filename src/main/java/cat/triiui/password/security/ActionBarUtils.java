package cat.triiui.password.security;

import android.app.ActionBar;

/**
 * Provides useful methods for the action bar.
 */
public final class ActionBarUtils {

    /**
     * Shows or hides the given {@link android.app.ActionBar}.
     *
     * @param actionBar The action bar object to show or hide.
     * @param visible   True if the method must show the action bar; false to hide it.
     */
    public static void setActionBarVisible(ActionBar actionBar, boolean visible) {
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }
}
