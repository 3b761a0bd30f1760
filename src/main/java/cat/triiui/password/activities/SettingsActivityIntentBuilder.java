/*
 * Builds an Intent aimed at SettingsActivity_ and starts it. Its context is either a plain Context
 * or the host activity of a fragment. withNewTask may be chained before start when the caller is
 * not an Activity.
 */
package cat.triiui.password.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class SettingsActivityIntentBuilder {
    private Context context;
    private Fragment fragment;
    private final Intent intent;

    public SettingsActivityIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, SettingsActivity_.class);
    }

    public SettingsActivityIntentBuilder(Fragment fragment) {
        this.fragment = fragment;
        // Requires an attached fragment, because its getActivity result becomes the Intent's
        // context.
        context = fragment.getActivity();
        intent = new Intent(context, SettingsActivity_.class);
    }

    private Intent getIntent() {
        return intent;
    }

    /**
     * setFlags drops any earlier flags and leaves only FLAG_ACTIVITY_NEW_TASK. Android needs this
     * flag when the launch comes from a non-Activity context.
     */
    public SettingsActivityIntentBuilder withNewTask() {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }

    /**
     * A plain launch with no result. A non-Activity context must call withNewTask first.
     */
    public void start() {
        context.startActivity(intent);
    }

    /**
     * Picks who receives the result: the fragment first, then an Activity context. Any other
     * context just launches the screen, and no result arrives.
     */
    private void startWithRequest(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }
}
