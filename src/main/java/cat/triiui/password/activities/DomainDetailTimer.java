/*
 * Restarts the shared countdown on the held DomainDetailActivity's timer view by passing it to
 * MainApp.startCountdown whenever the runnable runs.
 */
package cat.triiui.password.activities;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

final class DomainDetailTimer implements Runnable {
    final DomainDetailActivity activity;

    DomainDetailTimer(DomainDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainApp.startCountdown(activity.findViewById(R.id.timer));
    }
}
