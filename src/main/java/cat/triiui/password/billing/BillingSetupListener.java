package cat.triiui.password.billing;

/**
 * Told when the billing setup has finished.
 */
public interface BillingSetupListener {
    void onIabSetupFinished(IabResult result);
}
