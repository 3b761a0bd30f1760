/*
 * When run, hands the held MainActivity's timer view to MainApp.startCountdown, which restarts the
 * shared countdown on it.
 */
package cat.triiui.password.activities;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

final class MainActivityTimer implements Runnable {
    final MainActivity activity;

    MainActivityTimer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainApp.startCountdown(activity.findViewById(R.id.timer));
    }
}
