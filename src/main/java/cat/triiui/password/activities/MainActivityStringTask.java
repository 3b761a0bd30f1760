package cat.triiui.password.activities;

import b.a.b.c_2;

final class MainActivityStringTask extends c_2 {
    final MainActivity_ activity;

    MainActivityStringTask(MainActivity_ activity, String tag, String name) {
        super(tag, name);
        this.activity = activity;
    }

    @Override
    public final void a() {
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
