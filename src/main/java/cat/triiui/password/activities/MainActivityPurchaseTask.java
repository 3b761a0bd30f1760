/*
 * Background task that runs MainActivity_'s password check on a hash result and password captured
 * when the task is built. It is queued on AndroidAnnotations' BackgroundExecutor with no delay,
 * and tasks that share its serial run one after another.
 */
package cat.triiui.password.activities;

import org.androidannotations.api.BackgroundExecutor;
import cat.triiui.password.security.HashResult;

final class MainActivityPurchaseTask extends BackgroundExecutor.Task {
    final MainActivity_ activity;

    final HashResult result;

    final String password;

    MainActivityPurchaseTask(MainActivity_ activity, String id, String serial, HashResult result, String password) {
        super(id, 0, serial);
        this.activity = activity;
        this.result = result;
        this.password = password;
    }

    @Override
    public final void execute() {
        try {
            MainActivity_.callVerifyPassword(activity, result, password);
            return;
        } catch (Throwable exception) {
            // Anything thrown is passed to the process's default uncaught handler instead of being
            // lost on the executor thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
    }
}
