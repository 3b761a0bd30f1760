/*
 * Keeps one BillingClient in static fields shared by all callers. getInstance records the context
 * and, on its first call only, builds the client with the public key and starts setup, with
 * SetupLogger logging the outcome. The purchase, inventory and activity-result methods forward to
 * that client, so getInstance must run before any of them. isUnlocked answers from feature flags
 * in Prefs.
 */
package cat.triiui.password.security;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

import cat.triiui.password.billing.BillingClient;
import cat.triiui.password.billing.InventoryListener;
import cat.triiui.password.billing.PurchaseFinishedListener;

public final class BillingManager {
    // SKUs of the products.
    public static final String SKU_PREMIUM = "premium";
    public static final String SKU_FULL = "full";

    /**
     * Overwritten on every getInstance call, while the client keeps whichever context was current
     * when it was built.
     */
    private static Context context;
    private static BillingManager instance;
    private static BillingClient helper;

    private BillingManager() {
    }

    public static BillingManager getInstance(Context context) {
        BillingManager.context = context;
        if (instance == null) {
            instance = new BillingManager();

            // The key is stored with "!___!" in place of each "3".
            String base64EncodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
            // Restores each "!___!" to "3" before the key reaches the client.
            base64EncodedPublicKey = base64EncodedPublicKey.replace("!___!", "3");

            helper = new BillingClient(BillingManager.context, base64EncodedPublicKey);
            helper.enableDebugLogging("debugging");
            helper.startSetup(new SetupLogger());
        }
        return instance;
    }

    /**
     * Builds and sets up a new client the same way as getInstance, using whatever context
     * getInstance last stored.
     */
    private static void initHelper() {
        // The key is stored with "!___!" in place of each "3".
        String base64EncodedPublicKey = "BASE64_PUBLIC_KEY_PLACEHOLDER";
        base64EncodedPublicKey = base64EncodedPublicKey.replace("!___!", "3");

        helper = new BillingClient(BillingManager.context, base64EncodedPublicKey);
        helper.enableDebugLogging("debugging");
        helper.startSetup(new SetupLogger());
    }

    public static void purchase(Activity context, String productId, PurchaseFinishedListener callback, String extraData) {
        // 1000 is the request code passed to the client for this purchase flow.
        helper.launchPurchaseFlow(context, productId, 1000, callback, extraData);
    }

    public static void queryInventory(InventoryListener ql) {
        // A null listener means no query is started.
        if (ql != null) {
            String[] arSkus = {SKU_FULL, SKU_PREMIUM};
            List<String> skus = Arrays.asList(arSkus);
            helper.queryInventoryAsync(true, skus, ql);
        }
    }

    public static boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return helper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns false for any key other than the two feature keys, and also when the flag was never
     * stored, since Prefs defaults booleans to false.
     */
    public static boolean isUnlocked(String key) {
        if (FeatureKeys.KEY_DMNS_UNLIMITED.equals(key)) {
            return Prefs.getBoolean(FeatureKeys.KEY_DMNS_UNLIMITED);
        } else if (FeatureKeys.KEY_RND_PSW_GEN.equals(key)) {
            return Prefs.getBoolean(FeatureKeys.KEY_RND_PSW_GEN);
        } else if (FeatureKeys.KEY_DMNS_UNLIMITED.equals(key)) {
            return Prefs.getBoolean(FeatureKeys.KEY_DMNS_UNLIMITED);
        }
        return false;
    }
}
