/*
 * When run, passes the held UnlockFeaturesActivity's timer view to MainApp.startCountdown, which
 * restarts the shared countdown.
 */
package cat.triiui.password.activities;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

final class UnlockFeaturesTimer implements Runnable {
    final UnlockFeaturesActivity activity;

    UnlockFeaturesTimer(UnlockFeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainApp.startCountdown(activity.findViewById(R.id.timer));
    }
}
