/*
 * Stand-in for the in-app billing store, which cannot be reached here. Setup succeeds, an
 * inventory query answers with no prices and no purchases, and every purchase flow ends unpaid.
 * Only a test's own call to setOwnedSkus makes it report a purchase.
 */
package cat.triiui.password.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class BillingClient {
    private static final String[] RESPONSES = {"OK", "User canceled", "Service unavailable",
            "Billing unavailable", "Item unavailable", "Developer error", "Error",
            "Item already owned", "Item not owned"};
    private static final int BILLING_UNAVAILABLE = 3;

    private static List<String> ownedSkus = Collections.emptyList();

    public BillingClient(Context context, String base64PublicKey) {
    }

    /**
     * For tests alone: the products the store reports as bought; none by default.
     */
    public static void setOwnedSkus(String... skus) {
        ownedSkus = Arrays.asList(skus);
    }

    public static String getResponseDescription(int code) {
        return code >= 0 && code < RESPONSES.length ? RESPONSES[code] : "Unknown response: " + code;
    }

    public void enableDebugLogging(String tag) {
    }

    public void startSetup(BillingSetupListener listener) {
        listener.onIabSetupFinished(new IabResult(0, null));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, InventoryListener listener) {
        Inventory inventory = new Inventory();
        for (String sku : skus) {
            if (ownedSkus.contains(sku)) {
                inventory.purchaseMap.put(sku, purchaseOf(sku));
            }
        }
        listener.onInventoryReceived(new IabResult(0, null), inventory);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   PurchaseFinishedListener listener, String extraData) {
        if (ownedSkus.contains(sku)) {
            listener.onPurchaseFinished(new IabResult(0, null), purchaseOf(sku));
        } else {
            listener.onPurchaseFinished(new IabResult(BILLING_UNAVAILABLE, "No store here"), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    private static Purchase purchaseOf(String sku) {
        try {
            return new Purchase("inapp", new JSONObject().put("productId", sku).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
