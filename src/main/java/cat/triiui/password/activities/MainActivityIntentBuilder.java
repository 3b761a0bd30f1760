/*
 * Builds an Intent aimed at MainActivity_, taking its context either directly or from a fragment's
 * host activity. Every method past the two constructors is private, so code outside this class can
 * only construct the builder.
 */
package cat.triiui.password.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

public final class MainActivityIntentBuilder {
    private Context context;
    private Fragment fragment;
    private final Intent intent;

    public MainActivityIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, MainActivity_.class);
    }

    public MainActivityIntentBuilder(Fragment fragment) {
        this.fragment = fragment;
        // The fragment must already be attached, so that getActivity returns the host activity
        // that the Intent uses as its context.
        context = fragment.getActivity();
        intent = new Intent(context, MainActivity_.class);
    }

    private Intent getIntent() {
        return intent;
    }

    private MainActivityIntentBuilder withFlags(int flags) {
        // setFlags overwrites any flags already on the Intent instead of adding to them.
        intent.setFlags(flags);
        return this;
    }

    private void start() {
        context.startActivity(intent);
    }

    /**
     * With a fragment, the fragment receives the result. Otherwise an Activity context receives
     * it. A plain context, such as the application, just starts the screen, the request code is
     * dropped, and no result comes back.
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
