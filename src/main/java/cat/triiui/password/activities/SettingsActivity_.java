/*
 * Settings screen subclass that sets up its views through AndroidAnnotations'
 * OnViewChangedNotifier. onCreate installs this activity's own notifier while the base onCreate
 * runs, then sets the settings layout. Each setContentView overload notifies afterwards, which
 * runs onViewChanged: that adds the activity to MainApp.activities and turns on up navigation in
 * the action bar. The settings preference XML is loaded only after all of that.
 */
package cat.triiui.password.activities;

import android.app.ActionBar;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;
import cat.triiui.password.application.MainApp;

public final class SettingsActivity_ extends SettingsActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Only the Context overload is public. Callers start the screen through the builder's start,
     * with withNewTask first when they are not an Activity.
     */
    public static SettingsActivityIntentBuilder intentFor(Context context) {
        return new SettingsActivityIntentBuilder(context);
    }

    private static SettingsActivityIntentBuilder intentFor(Fragment fragment) {
        return new SettingsActivityIntentBuilder(fragment);
    }

    private void initialize() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        MainApp.activities.add(this);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The listener registration on the next line goes to whichever notifier is current, so
        // this activity's notifier is swapped in first. The earlier notifier is put back once the
        // base onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the base onCreate has finished, and every setContentView overload below ends
        // with the same notifier call.
        this.setContentView(R.layout.activity_settings);
        // Added after the layout and the onViewChanged setup, so the preference items go into the
        // content that is already in place.
        addPreferencesFromResource(R.xml.settings);
    }

    /**
     * The base class sees the item first and wins if it handles it. After that, the timer item
     * resets the timer view and home closes the screen. Any other item returns false, so the
     * platform can keep dispatching it.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        int itemID = item.getItemId();
        if (itemID == R.id.timer) {
            resetTimerView();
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
     * The notification runs after the base call on every overload, so onViewChanged always sees
     * the content that was just installed. Each call adds the activity to MainApp.activities
     * again.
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
