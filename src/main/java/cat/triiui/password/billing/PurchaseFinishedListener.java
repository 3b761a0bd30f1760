package cat.triiui.password.billing;

/**
 * Told how a purchase flow ended; the purchase is null on failure.
 */
public interface PurchaseFinishedListener {
    void onPurchaseFinished(IabResult result, Purchase purchase);
}
