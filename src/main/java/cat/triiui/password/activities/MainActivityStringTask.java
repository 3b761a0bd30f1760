package cat.triiui.password.activities;

import org.androidannotations.api.BackgroundExecutor;

final class MainActivityStringTask extends BackgroundExecutor.Task {
    final MainActivity_ activity;

    MainActivityStringTask(MainActivity_ activity, String id, String serial) {
        super(id, 0, serial);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any throwable from the hash goes to the default uncaught handler. A default
        // handler must be installed, or getDefaultUncaughtExceptionHandler returns null.
        try {
            MainActivity_.callHashPassword(activity);
            return;
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
    }
}
