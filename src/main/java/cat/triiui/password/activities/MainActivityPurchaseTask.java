package cat.triiui.password.activities;

import org.androidannotations.api.BackgroundExecutor;
import cat.triiui.password.security.HashResult;

final class MainActivityPurchaseTask extends BackgroundExecutor.Task {
    final MainActivity_ activity;

    final HashResult listener;

    /**
     * This is the fifth constructor argument, not the tag passed to super. Only this value is
     * forwarded to verifyPassword.
     */
    final String tag;

    MainActivityPurchaseTask(MainActivity_ activity, String tag, String name, HashResult listener, String tag1) {
        super(tag, 0, name);
        this.activity = activity;
        this.listener = listener;
        this.tag = tag1;
    }

    @Override
    public final void execute() {
        // Any throwable is handed to the default uncaught handler. A default handler must be
        // installed, or getDefaultUncaughtExceptionHandler returns null.
        try {
            MainActivity_.callVerifyPassword(activity, listener, tag);
            return;
        } catch (Throwable exception) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
            return;
        }
    }
}
