package cat.triiui.password.activities;

/**
 * Defers showProgress(show, generating), with both arguments fixed when the task is built.
 */
final class MainActivityFlagsTask implements Runnable {
    final MainActivity_ activity;

    final boolean show;

    final boolean generating;

    MainActivityFlagsTask(MainActivity_ activity, boolean show, boolean generating) {
        this.activity = activity;
        this.show = show;
        this.generating = generating;
    }

    @Override
    public final void run() {
        MainActivity_.callShowProgress(activity, show, generating);
    }
}
