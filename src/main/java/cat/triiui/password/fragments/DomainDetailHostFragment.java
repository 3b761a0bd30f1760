/*
 * Extends DomainDetailFragment to bind its views once they exist and to split account loading
 * across threads. onCreate installs this fragment's OnViewChangedNotifier, registers the fragment
 * with it and restores the domain from saved state. onViewCreated then fires onViewChanged, which
 * looks up listView and headerView and runs initList. reloadAccounts runs the base database read
 * on BackgroundExecutor through DomainDetailTask. That read ends in showAccounts, which is
 * overridden to post the base UI update to the main looper through DomainDetailListRunnable.
 */
package cat.triiui.password.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import cat.triiui.password.R;
import cat.triiui.password.storage.model.Account;

import java.util.List;

public final class DomainDetailHostFragment extends DomainDetailFragment
                                                     implements HasViews,
                                                                OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the base showAccounts, which touches views, runs on the UI
     * thread even when the background reload calls it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Needs rootView, so it only works after onCreateView. onViewCreated triggers it through
     * onViewChangedNotifier_.notifyViewChanged.
     */
    @Override
    public final void onViewChanged(HasViews hasViews) {
        super.listView = (ListView) hasViews.findViewById(R.id.fragment_domain_detail_list);
        super.headerView = hasViews.findViewById(R.id.domain_detail_header);
        initList();
    }

    @Override
    public final void showAccounts(List<Account> accounts) {
        // Reached from the background thread at the end of the base reloadAccounts, and hands the
        // list over to the main thread.
        handler.post(new DomainDetailListRunnable(this, accounts));
    }

    @Override
    public final void reloadAccounts() {
        // Each call queues a new task with no delay, so repeated reloads each run and each post
        // their own result.
        BackgroundExecutor.execute(new DomainDetailTask(this, "", ""));
    }

    // Runs the base implementation on behalf of the posted runnable.
    void superShowAccounts(List<Account> accounts) {
        super.showAccounts(accounts);
    }

    // Runs the base implementation on behalf of the background task.
    void superReloadAccounts() {
        super.reloadAccounts();
    }

    @Override
    public final View findViewById(int id) {
        // Returns null until onCreateView has stored rootView, which is why view lookups only
        // succeed from onViewCreated onward.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The swap puts onViewChangedNotifier_ in place while init_ registers this fragment, and
        // the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the superclass view if it returns one, and otherwise inflates
        // fragment_domain_detail.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_domain_detail, container, false);
        }
        return rootView;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match those read in restoreDomainState, or the domain is lost when the
        // fragment is recreated.
        outState.putString("domainName", super.domainName);
        outState.putInt("domainId", super.domainId);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the view exists, and triggers onViewChanged, then initList, then the
        // first load.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void restoreDomainState(Bundle savedInstanceState) {
        // On first creation the bundle is null, so the values given through setDomainId and
        // setDomainName are kept.
        if (savedInstanceState != null) {
            super.domainName = savedInstanceState.getString("domainName");
            super.domainId = savedInstanceState.getInt("domainId");
        }
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        restoreDomainState(savedInstanceState);
    }

    private static DomainDetailFragmentFactory builder() {
        return new DomainDetailFragmentFactory();
    }
}
