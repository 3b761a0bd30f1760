/*
 * When run, passes the held SettingsActivity's timer view to MainApp.startCountdown, which
 * restarts the shared countdown.
 */
package cat.triiui.password.activities;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

final class SettingsActivityTimer implements Runnable {
    final SettingsActivity activity;

    SettingsActivityTimer(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainApp.startCountdown(activity.findViewById(R.id.timer));
    }
}
