package cat.triiui.password.activities;

import org.androidannotations.api.BackgroundExecutor;

final class MainActivityStringTask extends BackgroundExecutor.Task {
    final MainActivity_ activity;

    MainActivityStringTask(MainActivity_ activity, String tag, String name) {
        super(tag, 0, name);
        this.activity = activity;
    }

    @Override
    public final void execute() {
        // Any throwable from loadPasswordState goes to the default uncaught handler. A default
        // handler must be installed, or getDefaultUncaughtExceptionHandler returns null.
        try {
            activity.loadPasswordState();
            return;
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
    }
}
