/*
 * Adds view wiring from the AndroidAnnotations library to the remove domains screen. Creation
 * loads the domains and registers for view changes before super.onCreate, then sets the layout,
 * which fires onViewChanged to bind the list view and run setupScreen. Menu items the platform
 * leaves unhandled are routed by id to closing the screen or resetting the timer.
 */
package cat.triiui.password.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;

public final class RemoveDomainsActivity_ extends RemoveDomainsActivity
    implements HasViews, OnViewChangedListener  {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Domains are loaded here, before any view exists, so they are in place when setupScreen
        // first attaches the adapter.
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_remove_domains);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for items the platform or base class handled; otherwise the id decides.
        return (super.onOptionsItemSelected(item))?true:onOptionsItemSelected(item.getItemId());
    }

    private boolean onOptionsItemSelected(int item) {
        switch (item) {
            case android.R.id.home:
            {
                finish();
                return true;
            }
            case R.id.timer:
            {
                resetTimerView();
                return true;
            }
        }
        return false;
    }

    @Override
    public View findViewById(int id) {
        // HasViews asks for a plain View, where the platform method is generic.
        return super.findViewById(id);
    }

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

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // The list must be bound before setupScreen, which adds its header and adapter to it; the
        // cast throws if the view with that id is not a ListView.
        domainsList = ((ListView) hasViews.findViewById(R.id.activity_remove_domains_list));
        setupScreen();
    }

    private static RemoveDomainsIntentBuilder intentFor(Fragment fragment) {
        return new RemoveDomainsIntentBuilder(fragment);
    }

    /**
     * Public entry the main screen's menu uses to open this screen.
     */
    public static RemoveDomainsIntentBuilder intentFor(Context context) {
        return new RemoveDomainsIntentBuilder(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadDomains();
    }

}
