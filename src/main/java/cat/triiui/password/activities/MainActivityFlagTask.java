package cat.triiui.password.activities;

/**
 * Defers onLoginResult, with the result fixed when the task is built.
 */
final class MainActivityFlagTask implements Runnable {
    final MainActivity_ activity;

    final boolean result;

    MainActivityFlagTask(MainActivity_ activity, boolean result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        MainActivity_.callOnLoginResult(activity, result);
    }
}
