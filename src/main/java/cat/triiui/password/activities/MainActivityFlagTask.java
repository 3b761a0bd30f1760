package cat.triiui.password.activities;

/**
 * Defers onLoginResult, with the flag fixed when the task is built.
 */
final class MainActivityFlagTask implements Runnable {
    final MainActivity_ activity;

    final boolean flag;

    MainActivityFlagTask(MainActivity_ activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        MainActivity_.callOnLoginResult(activity, flag);
    }
}
