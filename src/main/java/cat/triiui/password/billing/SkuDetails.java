/*
 * Parses one product listing from a JSON string into plain fields, keeping the raw string for
 * toString.
 */
package cat.triiui.password.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public final class SkuDetails {
    String itemType;
    String json;
    String productId;
    String type;
    String price;
    String title;
    String description;

    /**
     * Defaults the item type to "inapp" when the caller gives only the JSON.
     */
    private SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        this.itemType = itemType;
        json = jsonSkuDetails;
        // org.json throws JSONException here for malformed input; optString then yields an empty
        // string for any key that is absent.
        JSONObject o = new JSONObject(json);
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }

    private String getProductId() {
        return productId;
    }

    private String getType() {
        return type;
    }

    private String getTitle() {
        return title;
    }

    private String getDescription() {
        return description;
    }

    public final String getPrice() {
        return price;
    }

    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }
}
