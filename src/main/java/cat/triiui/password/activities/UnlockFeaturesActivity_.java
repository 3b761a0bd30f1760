/*
 * Subclass of UnlockFeaturesActivity that binds its view fields and click listeners from the
 * activity_unlock_features layout. onCreate puts this activity's notifier in place around the base
 * onCreate, then sets the layout. The setContentView override then notifies, which runs
 * onViewChanged: it assigns the six protected views, attaches the purchase listeners, registers
 * the activity in MainApp.activities, sets up the action bar and starts the inventory query. Other
 * screens reach it through intentFor and an UnlockFeaturesIntentBuilder.
 */
package cat.triiui.password.activities;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;
import cat.triiui.password.security.BillingManager;

public final class UnlockFeaturesActivity_ extends UnlockFeaturesActivity
        implements HasViews, OnViewChangedListener {

    public static UnlockFeaturesIntentBuilder intentFor(Context context) {
        return new UnlockFeaturesIntentBuilder(context);
    }

    private static UnlockFeaturesIntentBuilder intentFor(Fragment fragment) {
        return new UnlockFeaturesIntentBuilder(fragment);
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void initialize() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // A lookup gives null when the layout lacks that id. The two Button casts assume those ids
        // are Buttons, and throw ClassCastException otherwise.
        this.fullMessage = hasViews.findViewById(R.id.unlock_features_full_message);
        this.fullProgress = hasViews.findViewById(R.id.unlock_features_full_progress);
        this.fullButton = ((Button) hasViews.findViewById(R.id.unlock_features_full_purchase_button));
        this.premiumProgress = hasViews.findViewById(R.id.unlock_features_premium_progress);
        this.premiumButton = ((Button) hasViews.findViewById(R.id.unlock_features_premium_purchase_button));
        this.premiumMessage = hasViews.findViewById(R.id.unlock_features_premium_message);

        // Listener for full purchase button
        {
            // The listener is attached only if the view exists. A click runs the "full" purchase,
            // and this activity receives the result.
            View view = hasViews.findViewById(R.id.unlock_features_full_purchase_button);
            if (view != null) {
                view.setOnClickListener(new FullPurchaseClickListener(this));
            }
        }

        // Listener for premium purchase button
        {
            // Same pattern for the premium button; its listener buys "premium".
            View view = hasViews.findViewById(R.id.unlock_features_premium_purchase_button);
            if (view != null) {
                view.setOnClickListener(new PremiumPurchaseClickListener(this));
            }
        }

        // This runs on every setContentView call. A second call adds the activity again and starts
        // another inventory query.
        MainApp.activities.add(this);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The query starts only after the views are assigned, because onInventoryReceived writes
        // to the buttons and progress views.
        BillingManager.getInstance(this);
        BillingManager.queryInventory(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Makes this activity's notifier current so that the next line registers with it. The
        // earlier notifier is restored after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating the layout here triggers onViewChanged through the setContentView override
        // below.
        this.setContentView(R.layout.activity_unlock_features);
    }

    /**
     * The base class gets the first chance at the item. The timer item puts "600" in the timer and
     * schedules a refresh, home closes the screen, and any other item returns false.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        int itemID = item.getItemId();
        if (itemID == R.id.timer) {
            setTimerValue();
        } else if (itemID == android.R.id.home) {
            this.finish();
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View, where the platform method is generic.
        return super.findViewById(id);
    }

    /**
     * Every overload notifies after the base call, so onViewChanged only looks up views from the
     * content that was just set.
     */
    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }
}
