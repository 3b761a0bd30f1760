/*
 * Extends DomainsFragment to bind the list and the two snapshot ImageViews once the view exists,
 * and to move domain loading off the main thread. onCreate swaps in this fragment's
 * OnViewChangedNotifier while it registers itself and loads the user name. onViewCreated then
 * notifies it so onViewChanged can look up the views. reloadDomains runs the base read on
 * BackgroundExecutor through DomainsTask. The base read ends in setAdapterOnList, which is
 * overridden to post the base adapter assignment to the main looper through
 * DomainsRefreshRunnable.
 */
package cat.triiui.password.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;
import cat.triiui.password.views.CustomListView;

public final class DomainsHostFragment extends DomainsFragment
                                                implements HasViews,
                                                           OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so adapter assignment happens on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Needs rootView, so it only works after onCreateView. onViewCreated triggers it through
     * onViewChangedNotifier_.notifyViewChanged.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        super.domainsList = (CustomListView) hasViews.findViewById(R.id.fragment_domains_list);
        super.topImage = (ImageView) hasViews.findViewById(R.id.over_image_top);
        // Only looks views up here. The header and data are set up in onResume, which the
        // lifecycle calls after onViewCreated.
        super.bottomImage = (ImageView) hasViews.findViewById(R.id.over_image_bottom);
    }

    @Override
    public final void reloadDomains() {
        // Each call queues a new task with no delay, so the database read runs off the main
        // thread.
        BackgroundExecutor.execute(new DomainsTask(this, "", ""));
    }

    @Override
    public final void setAdapterOnList() {
        // Reached from the background thread at the end of the base reloadDomains, and posts
        // setAdapter to the main thread.
        handler.post(new DomainsRefreshRunnable(this));
    }

    // Runs the base implementation on behalf of the posted runnable.
    void superSetAdapterOnList() {
        super.setAdapterOnList();
    }

    // Runs the base implementation on behalf of the background task.
    void superReloadDomains() {
        super.reloadDomains();
    }

    @Override
    public final View findViewById(int id) {
        // Returns null until onCreateView has stored rootView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Loading the stored name here lets onResume skip the name dialog when a name was saved
        // earlier.
        super.loadUserName();
        super.onCreate(savedInstanceState);
        // Puts the previous notifier back so only this fragment's registration went to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_domains, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists, then lets onViewChanged fill domainsList, topImage
        // and bottomImage.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Performs the same registration and name load that onCreate does inline.
     */
    private void registerForViewChanges() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.loadUserName();
    }

    private static DomainsFragmentFactory builder() {
        return new DomainsFragmentFactory();
    }
}
