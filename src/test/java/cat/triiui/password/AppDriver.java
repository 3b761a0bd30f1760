package cat.triiui.password;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cat.triiui.password.activities.MainActivity_;
import cat.triiui.password.security.CryptoUtils;
import cat.triiui.password.security.Prefs;

/**
 * Drives the app as a user would. Background tasks wait until settle() runs them, after the
 * messages the UI has already posted, as they would on a phone.
 */
final class AppDriver {

    static final String PASSWORD = "Secret-pass1";

    private static final List<Runnable> backgroundWork = new ArrayList<>();

    static ActivityController<MainActivity_> mainScreen;

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (!backgroundWork.isEmpty()) {
            backgroundWork.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static MainActivity_ startApp() {
        backgroundWork.clear();
        BackgroundExecutor.setExecutor(backgroundWork::add);
        mainScreen = Robolectric.buildActivity(MainActivity_.class).setup();
        settle();
        return mainScreen.get();
    }

    /**
     * Starts the app with PASSWORD registered, as registration stores it.
     */
    static MainActivity_ startRegistered() {
        Prefs.setString("hashed_password", CryptoUtils.hash(CryptoUtils.selectBestAlgorithm(), PASSWORD));
        return startApp();
    }

    /**
     * Logs in and gives the name the domains screen asks for on the first time.
     */
    static MainActivity_ startLoggedIn() {
        MainActivity_ activity = startRegistered();
        logIn(PASSWORD);
        type(dialog(), R.id.dialog_enter_name_edittext, "Ana");
        press(AlertDialog.BUTTON_POSITIVE);
        return activity;
    }

    static void logIn(String password) {
        type(dialog(), R.id.dialog_enter_password_edittext, password);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(int button) {
        dialog().getButton(button).performClick();
        settle();
    }

    static void type(AlertDialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    static <T extends Activity> T startNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T next = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return next;
    }

    private AppDriver() {
    }
}
