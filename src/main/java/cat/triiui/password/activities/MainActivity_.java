/*
 * Extends MainActivity with thread handling and view wiring from the AndroidAnnotations library.
 * hashPassword and verifyPassword are handed to BackgroundExecutor as task objects, while
 * onHashingFinished, onLoginResult and showProgress are posted to uiHandler_, so their view work
 * runs on the main thread whichever thread calls them. Each override reaches the base code through
 * a private super method, and a static call method wraps each of those. Creation restores the
 * login flag, loads the password state, sets the layout and, through onViewChanged, runs
 * showRegisterOrLogin.
 */
package cat.triiui.password.activities;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;
import cat.triiui.password.security.HashResult;

public final class MainActivity_ extends MainActivity
    implements HasViews, OnViewChangedListener  {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main Looper, so posts from any thread run on the UI thread in the order they
     * were posted.
     */
    private Handler uiHandler_ = new Handler(Looper.getMainLooper());

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate and before the layout is set, so userDidLogIn and hasPassword
        // are ready when onViewChanged calls showRegisterOrLogin.
        restoreAndLoadState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged through the notifier registered in
        // restoreAndLoadState.
        setContentView(R.layout.activity_main);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Items the platform or the base class handle are not routed by id.
        return (super.onOptionsItemSelected(item))?true:onOptionsItemSelected(item.getItemId());
    }

    private boolean onOptionsItemSelected(int item) {
        switch (item) {
            case R.id.action_unlock_app:
            {
                UnlockFeaturesActivity_.intentFor(this).withNewTask().start();
                return true;
            }
            case R.id.action_settings:
            {
                SettingsActivity_.intentFor(this).withNewTask().start();
                return true;
            }
            case R.id.action_remove_domain:
            {
                RemoveDomainsActivity_.intentFor(this).withNewTask().start();
                return true;
            }
            case R.id.timer:
            {
                showTimeoutWarning();
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in restoreAndLoadState; without a saved bundle the
        // flag stays false.
        outState .putBoolean("userDidLogIn", userDidLogIn);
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
        showRegisterOrLogin();
    }

    private static MainActivityIntentBuilder builderFor(Fragment fragment) {
        return new MainActivityIntentBuilder(fragment);
    }

    private static MainActivityIntentBuilder builderFor(Context context) {
        return new MainActivityIntentBuilder(context);
    }

    private void restoreAndLoadState(Bundle savedInstanceState_) {
        if (savedInstanceState_!= null) {
            userDidLogIn = savedInstanceState_.getBoolean("userDidLogIn");
        }
        loadPasswordState();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    private void restoreState(Bundle savedInstanceState_) {
        if (savedInstanceState_!= null) {
            userDidLogIn = savedInstanceState_.getBoolean("userDidLogIn");
        }
    }

    @Override
    public final void hashPassword() {
        // Returns as soon as the task is queued, so onDone on the UI thread does not wait for the
        // hash.
        BackgroundExecutor.execute(new MainActivityStringTask(this, "", ""));
    }

    @Override
    public final void verifyPassword(final HashResult result, final String password) {
        // Any onLoginResult this work reaches is posted after the showProgress(true) that
        // onPasswordEntered posted before calling here, so the single UI queue shows the dialog
        // before hiding it.
        BackgroundExecutor.execute(new MainActivityPurchaseTask(this, "", "", result, password));
    }

    @Override
    public final void onHashingFinished(final long initTime, final long endTime) {
        uiHandler_.post(new MainActivityTimeRangeTask(this, initTime, endTime));
    }

    @Override
    public final void onLoginResult(final boolean result) {
        uiHandler_.post(new MainActivityFlagTask(this, result));
    }

    @Override
    public final void showProgress(final boolean show, final boolean generating) {
        // Posting lets callers on any thread drive the progress dialog, whose work then runs on
        // the UI thread.
        uiHandler_.post(new MainActivityFlagsTask(this, show, generating));
    }

    // Entry points for the task classes to run the superclass implementations
    static void callHashPassword(MainActivity_ activity) {
        activity.superHashPassword();
    }

    static void callOnHashingFinished(MainActivity_ activity, long initTime, long endTime) {
        activity.superOnHashingFinished(initTime, endTime);
    }

    static void callVerifyPassword(MainActivity_ activity, HashResult result, String password) {
        activity.superVerifyPassword(result, password);
    }

    static void callOnLoginResult(MainActivity_ activity, boolean result) {
        activity.superOnLoginResult(result);
    }

    static void callShowProgress(MainActivity_ activity, boolean show, boolean generating) {
        activity.superShowProgress(show, generating);
    }

    private void superHashPassword() {
        super.hashPassword();
    }

    private void superOnHashingFinished(long initTime, long endTime) {
        super.onHashingFinished(initTime, endTime);
    }

    private void superVerifyPassword(HashResult result, String password) {
        super.verifyPassword(result, password);
    }

    private void superOnLoginResult(boolean result) {
        super.onLoginResult(result);
    }

    private void superShowProgress(boolean show, boolean generating) {
        super.showProgress(show, generating);
    }

}
