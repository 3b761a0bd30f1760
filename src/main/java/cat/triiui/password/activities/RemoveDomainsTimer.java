/*
 * Restarts the shared countdown by passing the held RemoveDomainsActivity's timer view to
 * MainApp.startCountdown when the runnable runs.
 */
package cat.triiui.password.activities;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

final class RemoveDomainsTimer implements Runnable {
    final RemoveDomainsActivity activity;

    RemoveDomainsTimer(RemoveDomainsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainApp.startCountdown(activity.findViewById(R.id.timer));
    }
}
