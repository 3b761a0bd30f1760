/*
 * Builds an Intent aimed at RemoveDomainsActivity_ and starts it. The context comes either from
 * the caller or from a fragment's host activity. Callers can add the new-task flag by chaining
 * withNewTask before start.
 */
package cat.triiui.password.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class RemoveDomainsIntentBuilder {
    private Context context;
    private Fragment fragment;
    private final Intent intent;

    public RemoveDomainsIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, RemoveDomainsActivity_.class);
    }

    public RemoveDomainsIntentBuilder(Fragment fragment) {
        this.fragment = fragment;
        // The fragment must be attached, so that getActivity returns the host activity used to
        // build the Intent.
        context = fragment.getActivity();
        intent = new Intent(context, RemoveDomainsActivity_.class);
    }

    private Intent getIntent() {
        return intent;
    }

    public void start() {
        // Launches the screen without asking for a result. A context that is not an Activity needs
        // withNewTask first.
        context.startActivity(intent);
    }

    /**
     * A fragment gets the result itself, and an Activity context gets it next. Any other context
     * just starts the screen and ignores requestCode.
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

    /**
     * Replaces all flags with FLAG_ACTIVITY_NEW_TASK. Android requires this flag when starting a
     * screen from a context that is not an Activity.
     */
    public RemoveDomainsIntentBuilder withNewTask() {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }
}
