package cat.triiui.password.activities;

/**
 * Defers showProgress(first, second), with both arguments fixed when the task is built.
 */
final class MainActivityFlagsTask implements Runnable {
    final MainActivity_ activity;

    final boolean first;

    final boolean second;

    MainActivityFlagsTask(MainActivity_ activity, boolean first, boolean second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        MainActivity_.callShowProgress(activity, first, second);
    }
}
