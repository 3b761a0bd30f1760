/*
 * Screen that sells two in-app items, "premium" and "full", through BillingManager. An inventory
 * query fills in store prices, turning each progress indicator into a buy button, and marks items
 * already owned as unlocked. A finished purchase unlocks in the same way, or shows a toast if it
 * failed. Unlocking writes feature flags to Prefs: premium sets "dmns_unlimited" and
 * "rnd_psw_gen", and full does everything premium does. onActivityResult hands the billing flow's
 * results back to BillingManager.
 */
package cat.triiui.password.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.billing.PurchaseFinishedListener;
import cat.triiui.password.billing.IabResult;
import cat.triiui.password.billing.Inventory;
import cat.triiui.password.billing.InventoryListener;
import cat.triiui.password.billing.Purchase;
import cat.triiui.password.billing.SkuDetails;
import cat.triiui.password.security.BillingManager;
import cat.triiui.password.security.Prefs;

public class UnlockFeaturesActivity extends Activity
        implements InventoryListener, PurchaseFinishedListener {

    /**
     * These views stay null until the subclass assigns them from the layout. The price and unlock
     * methods use them without checks, so they may only run after that binding.
     */
    protected View premiumProgress;
    protected View fullProgress;
    protected Button premiumButton;
    protected Button fullButton;
    protected View premiumMessage;
    protected View fullMessage;

    /**
     * Adds the activity to MainApp.activities and enables up navigation when an action bar exists.
     * It then starts an inventory query, whose answer arrives in onInventoryReceived.
     */
    private void initialize() {
        MainApp.activities.add(this);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        BillingManager.getInstance(this);
        BillingManager.queryInventory(this);
    }

    private void closeActivity() {
        finish();
    }

    private void buyPremium() {
        BillingManager.getInstance(this);
        BillingManager.purchase(this, "premium", this, "");
    }

    private void buyFull() {
        BillingManager.getInstance(this);
        BillingManager.purchase(this, "full", this, "");
    }

    /**
     * Show what happens when the full version has been purchased.
     */
    private void showFullUnlocked() {
        // Full includes premium, so the premium part of the screen and both premium flags are set
        // first.
        showPremiumUnlocked();

        fullMessage.setVisibility(View.VISIBLE);
        fullButton.setVisibility(View.GONE);
        fullProgress.setVisibility(View.GONE);

        // showPremiumUnlocked has already set this flag, and setting it again leaves it true.
        Prefs.setBooleanTrue("dmns_unlimited");
    }

    /**
     * Show what happens when the premium version has been purchased.
     */
    private void showPremiumUnlocked() {
        premiumMessage.setVisibility(View.VISIBLE);
        premiumButton.setVisibility(View.GONE);
        premiumProgress.setVisibility(View.GONE);

        // Premium turns on both features: unlimited domains and random password generation.
        Prefs.setBooleanTrue("dmns_unlimited");
        Prefs.setBooleanTrue("rnd_psw_gen");
    }

    /**
     * Called when the purchases have been loaded.
     */
    @Override
    public final void onInventoryReceived(IabResult result, Inventory inventory) {
        // if the user is able to make the purchase,
        // set the text and remove the progress bars and show the suitable text
        if (result.isFailure() || inventory == null)
            return;

        // Each price is handled on its own. If an item's details or price are missing, its
        // progress view stays and its button is not shown here.
        SkuDetails fullDetails = inventory.getSkuDetails("full");
        SkuDetails premiumDetails = inventory.getSkuDetails("premium");

        if (fullDetails != null && fullDetails.getPrice() != null) {
            setFullPrice(fullDetails.getPrice());
        }
        if (premiumDetails != null && premiumDetails.getPrice() != null) {
            setPremiumPrice(premiumDetails.getPrice());
        }

        // Full takes precedence: when both items are owned, only showFullUnlocked runs, and it
        // covers premium as well.
        if (inventory.hasPurchase("full")) {
            showFullUnlocked();
        } else if (inventory.hasPurchase("premium")) {
            showPremiumUnlocked();
        }
    }

    @Override
    public final void onPurchaseFinished(IabResult result, Purchase purchase) {
        // On failure, purchase is never read. A successful purchase with any other SKU changes
        // nothing on screen.
        if (result.isFailure()) {
            Toast.makeText(this, this.getString(R.string.purchase_failure),
                    Toast.LENGTH_SHORT).show();
        } else if (purchase.getSku().equals("premium")) {
            showPremiumUnlocked();
        } else if (purchase.getSku().equals("full")) {
            showFullUnlocked();
        }
    }

    private void setPremiumPrice(String price) {
        // The button text is the prefix resource, one space, then the price string exactly as the
        // store formats it.
        String buyText = getString(R.string.purchase_for_prefix) + " " + price;
        premiumButton.setVisibility(View.VISIBLE);
        premiumButton.setText(buyText);
        premiumProgress.setVisibility(View.GONE);
    }

    private void setFullPrice(String price) {
        String buyText = getString(R.string.purchase_for_prefix) + " " + price;
        fullButton.setVisibility(View.VISIBLE);
        fullButton.setText(buyText);
        fullProgress.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        BillingManager.getInstance(this);
        // handleActivityResult returns true when the billing helper takes the result. Only results
        // it does not take reach the base class.
        if (!BillingManager.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("debugging", "onActivityResult handled by IABUtil.");
        }
    }

    /**
     * Schedules the timer view update
     */
    private void scheduleTimerUpdate() {
        // After a second, refresh the timer view
        try {
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, the empty catch swallows that, and no update is scheduled.
            Handler handler = new Handler();
            // A single post that runs 1000 ms later and hands the timer view to
            // MainApp.startCountdown.
            handler.postDelayed(new UnlockFeaturesTimer(this), 1000);
        } catch (Exception ignore) {

        }
    }

    /**
     * Enables the home button in the action bar
     */
    private void enableHomeButton() {
        // getActionBar returns null when the theme has no action bar, and then nothing is changed.
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Creates and initializes the menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu, including its timer item, show.
        getMenuInflater().inflate(R.menu.just_with_counter_for_purchase, menu);
        return true;
    }

    /**
     * Sets the new timer text on the view
     */
    protected final void setTimerValue() {
        // Nothing happens unless the timer view exists and is a TextView. If it is, its text
        // becomes "600", a new layout pass is requested so the new text is measured, and a refresh
        // is scheduled a second later.
        if (findViewById(R.id.timer) instanceof TextView) {
            ((TextView) findViewById(R.id.timer)).setText("600");
            findViewById(R.id.timer).requestLayout();
            scheduleTimerUpdate();
        }
    }

    @Override
    protected void onResume() {
        // The platform requires super.onResume. Every resume then schedules one more delayed timer
        // refresh.
        super.onResume();
        scheduleTimerUpdate();
    }
}
