/*
 * Holds a store purchase's item type and the SKU taken from the productId field of its JSON;
 * malformed JSON makes the constructor throw JSONException.
 */
package cat.triiui.password.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app purchase of the store.
 */
public final class Purchase {
    String itemType;
    String sku;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        sku = new JSONObject(jsonPurchaseInfo).optString("productId");
    }

    public final String getSku() {
        return sku;
    }
}
