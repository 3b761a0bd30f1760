/*
 * Application subclass that prepares encrypted storage, preferences and billing when the process
 * starts. It also keeps process-wide static state: the password PasswordDao opens the database
 * with, the activity list ExitTimer finishes, and the one countdown timer in use.
 */
package cat.triiui.password.application;

import android.app.Activity;
import android.app.Application;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import cat.triiui.password.security.BillingManager;
import cat.triiui.password.security.Prefs;
import cat.triiui.password.storage.PasswordDao;

import java.util.ArrayList;
import java.util.List;

public class MainApp extends Application {
    /**
     * PasswordDao reads this on every database open; it stays null until assigned.
     */
    public static String dbPassword = null;
    public static List<Activity> activities = new ArrayList<Activity>();

    private static CountDownTimer countDownTimer;

    public static void startCountdown(View view) {

        // Views that are not TextViews are ignored and start no timer.
        if (view instanceof TextView) {
            TextView textView = (TextView)view;
            int seconds = Integer.parseInt(textView.getText().toString());
            // Cancelling the earlier timer means only one countdown decrements the view and
            // finishes activities.
            if (null != countDownTimer) {
                countDownTimer.cancel();
            }
            // The shown number is in seconds, so 30 becomes 30000 ms.
            countDownTimer = new ExitTimer(seconds * 1000, textView).start();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any other PasswordDao call, because ensureOpen uses the helper
        // created here.
        PasswordDao.initialize(getApplicationContext());
        Prefs.init(this);
        // A billing setup failure is swallowed, so startup still completes.
        try {
            BillingManager.getInstance(this);
        } catch (Exception e) {
        }
    }
}
