package cat.triiui.password.billing;

/**
 * Told the answer of an inventory query; the inventory is null on failure.
 */
public interface InventoryListener {
    void onInventoryReceived(IabResult result, Inventory inventory);
}
