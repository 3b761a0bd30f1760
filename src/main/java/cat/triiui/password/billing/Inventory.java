/*
 * Holds in-app billing data in two maps keyed by SKU, one for product listing details and one for
 * purchases. Private adders fill them, and the public and package methods read entries back by
 * SKU, filter purchases by item type, or copy keys or values into new lists.
 */
package cat.triiui.password.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a block of information about in-app items.
 */
public final class Inventory {
    /**
     * Keyed by each listing's productId, so adding details for a product already present replaces
     * the earlier entry.
     */
    Map skuDetailsMap = new HashMap();
    /**
     * Keyed by each purchase's sku, so at most one purchase is kept per SKU and a later one
     * replaces the earlier.
     */
    Map purchaseMap = new HashMap();

    Inventory() {
    }

    private List getOwnedSkus() {
        return new ArrayList(purchaseMap.keySet());
    }

    private void addPurchase(Purchase p) {
        purchaseMap.put(p.sku, p);
    }

    private void addSkuDetails(SkuDetails d) {
        skuDetailsMap.put(d.productId, d);
    }

    private List getAllPurchases() {
        return new ArrayList(purchaseMap.values());
    }

    private Purchase getPurchase(String sku) {
        return (Purchase) purchaseMap.get(sku);
    }

    private boolean hasSkuDetails(String sku) {
        return skuDetailsMap.containsKey(sku);
    }

    // Removes the purchase of the given SKU, if present.
    private void erasePurchase(String sku) {
        if (purchaseMap.containsKey(sku))
            purchaseMap.remove(sku);
    }

    public final SkuDetails getSkuDetails(String sku) {
        return (SkuDetails) skuDetailsMap.get(sku);
    }

    public final boolean hasPurchase(String sku) {
        return purchaseMap.containsKey(sku);
    }

    /**
     * Scans every stored purchase and keeps the SKUs whose itemType equals the argument; for
     * example, purchases full:"inapp" and premium:"other" with "inapp" give [full]. Each
     * purchase's itemType must be non-null for equals to run.
     */
    final List getOwnedSkusOfType(String itemType) {
        List result = new ArrayList();
        for (Object o : purchaseMap.values()) {
            Purchase p = (Purchase) o;
            if (p.itemType.equals(itemType)) {
                result.add(p.sku);
            }
        }
        return result;
    }
}
