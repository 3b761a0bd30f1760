package cat.triiui.password.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

/**
 * Launch intent for DomainDetailActivity_. The extras use the keys "domain" and "domainName", and
 * the receiver must read the same keys.
 */
public final class DomainDetailIntentBuilder {
    private Context context;
    private Fragment fragment;
    private final Intent intent;

    public DomainDetailIntentBuilder(Context context) {
        this.context = context;
        intent = new Intent(context, DomainDetailActivity_.class);
    }

    public DomainDetailIntentBuilder(Fragment fragment) {
        this.fragment = fragment;
        // The fragment must be attached so that getActivity() returns its host.
        context = fragment.getActivity();
        intent = new Intent(context, DomainDetailActivity_.class);
    }

    private Intent getIntent() {
        return intent;
    }

    /**
     * Sets the domain identifier
     *
     * @param domainId The domain identifier to load
     * @return The intent builder in order to ease the call chain
     */
    public DomainDetailIntentBuilder putDomainId(int domainId) {
        // Stored as an int extra, so it must be read back with getIntExtra.
        intent.putExtra(DomainDetailActivity.EXTRA_DOMAIN, domainId);
        return this;
    }

    /**
     * Sets the domain name
     *
     * @param domainName The domain name to load
     * @return The intent builder in order to ease the call chain
     */
    public DomainDetailIntentBuilder putDomainName(String domainName) {
        intent.putExtra(DomainDetailActivity.EXTRA_DOMAIN_NAME, domainName);
        return this;
    }

    private void startWithRequest(int requestCode) {
        // A fragment gets the result in its own onActivityResult. A context that is not an
        // Activity cannot receive results, so it falls back to a plain start without a request
        // code.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Launches the domain detail activity
     */
    public void start() {
        // This is always a plain start, even when the builder was made from a fragment. A context
        // that is not an Activity needs withNewTask first.
        context.startActivity(intent);
    }

    public DomainDetailIntentBuilder withNewTask() {
        // setFlags replaces any flags set earlier instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return this;
    }
}
