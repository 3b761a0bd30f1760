/*
 * Carries a start and end time fixed at construction, and later passes them to MainActivity_'s
 * hashing-finished callback when run.
 */
package cat.triiui.password.activities;

final class MainActivityTimeRangeTask implements Runnable {
    final MainActivity_ activity;

    final long startTime;

    final long endTime;

    MainActivityTimeRangeTask(MainActivity_ activity, long startTime, long endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        MainActivity_.callOnHashingFinished(activity, startTime, endTime);
    }
}
