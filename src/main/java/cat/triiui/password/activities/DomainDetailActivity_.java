/*
 * Extends the detail activity with view wiring from the AndroidAnnotations library: it reads the
 * domain extras from the intent, sets the layout and, once the views exist, calls
 * showDetailFragment. Creation swaps in this instance's OnViewChangedNotifier around
 * super.onCreate so the registration made in init_ lands in it, and the later setContentView call
 * fires onViewChanged. Menu clicks the platform leaves unhandled are routed by item id to the
 * image chooser, closing the screen, image removal, timer reset or the account dialog.
 */
package cat.triiui.password.activities;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;

public final class DomainDetailActivity_ extends DomainDetailActivity
    implements HasViews, OnViewChangedListener  {

    /**
     * Same key values as EXTRA_DOMAIN and EXTRA_DOMAIN_NAME, so either name reads the same extras.
     */
    public static final String DOMAIN_EXTRA = "domain";
    public static final String DOMAIN_NAME_EXTRA = "domainName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected here, before the layout is set, so domainId and domainName are ready
        // when onViewChanged shows the fragment.
        init_();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout notifies the listener registered in init_, which places the detail
        // fragment into the holder that now exists.
        setContentView(R.layout.activity_domain_detailed);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A key missing from the extras leaves its field unchanged rather than resetting it.
        if (extras_!= null) {
            if (extras_.containsKey(DomainDetailActivity_.EXTRA_DOMAIN)) {
                domainId = extras_.getInt(DomainDetailActivity_.EXTRA_DOMAIN);
            }
            if (extras_.containsKey(DomainDetailActivity_.EXTRA_DOMAIN_NAME)) {
                domainName = extras_.getString(DomainDetailActivity_.EXTRA_DOMAIN_NAME);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The platform and the base class get the item first; only when they return false does the
        // id switch run.
        return (super.onOptionsItemSelected(item))?true:onOptionsItemSelected(item.getItemId());
    }

    private boolean onOptionsItemSelected(int item) {
        switch (item) {
            case R.id.change_image_button:
            {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 must match the check in onActivityResult, or the chosen image is
                // never saved.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                return true;
            }
            case android.R.id.home:
            {
                finish();
                return true;
            }
            case R.id.remove_image_button:
            {
                removeImage();
                return true;
            }
            case R.id.timer:
            {
                resetTimerView();
                return true;
            }
            case R.id.new_account_button:
            {
                showCreateAccountDialog();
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
    public final void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the fields are refreshed; a fragment already shown keeps the id and name it was
        // given.
        injectExtras_();
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        showDetailFragment();
    }

    private static DomainDetailIntentBuilder builderFor(Fragment fragment) {
        return new DomainDetailIntentBuilder(fragment);
    }

    public static DomainDetailIntentBuilder builderFor(Context context) {
        return new DomainDetailIntentBuilder(context);
    }

    private void init_() {
        injectExtras_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

}
