/*
 * Click listener that starts the in-app purchase of the "premium" item, with the held activity as
 * both the launching screen and the receiver of the purchase result.
 */
package cat.triiui.password.activities;

import android.view.View;
import cat.triiui.password.security.BillingManager;

final class PremiumPurchaseClickListener implements View.OnClickListener {
    final UnlockFeaturesActivity_ activity;

    PremiumPurchaseClickListener(UnlockFeaturesActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BillingManager.getInstance(activity);
        BillingManager.purchase(activity, "premium", activity, "");
    }
}
