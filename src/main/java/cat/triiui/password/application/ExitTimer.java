/*
 * Drives a seconds countdown shown in a TextView: each one-second tick lowers the shown number by
 * one, and at the end every non-null activity in MainApp.activities is finished, with any
 * exception from finish ignored.
 */
package cat.triiui.password.application;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts the shown seconds down and finishes every registered activity at zero.
 */
final class ExitTimer extends CountDownTimer {
    final TextView counterView;

    ExitTimer(long millisInFuture, TextView view) {
        super(millisInFuture, 1000L);
        this.counterView = view;
    }

    @Override
    public final void onFinish() {
        for (Activity activity : MainApp.activities) {
            if (activity != null) {
                try {
                    activity.finish();
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // The count comes from the view's text rather than millisUntilFinished, so the text must
        // parse as an int; for example "30" becomes "29".
        final int currentSeconds = Integer.parseInt(counterView.getText().toString());
        counterView.setText((currentSeconds-1) + "");
    }
}
