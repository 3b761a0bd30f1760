package cat.triiui.password.security;

import android.util.Log;

import cat.triiui.password.billing.BillingSetupListener;
import cat.triiui.password.billing.IabResult;

/**
 * Represents the listener used to report back the result of
 * the setup process.
 */
final class SetupLogger implements BillingSetupListener {

    /**
     * Constructs the logger listener.
     */
    public SetupLogger() {

    }

    /**
     * Notifies the listener the set up has been finished.
     *
     * @param result The result of the set up process.
     */
    @Override
    public final void onIabSetupFinished(IabResult result) {
        if (!result.isSuccess()) {
            Log.d("debugging", "Problem setting up In-app Billing: " + result);
        } else {
            Log.d("debugging", "IAB is fully set up! ");
        }
    }
}
