/*
 * Shows the accounts of one domain in a ListView, with a header view that moves at part of the
 * scroll speed and is hidden once the list scrolls past its top. domainId and domainName must be
 * set, and listView and headerView assigned by a subclass, before initList runs. initList builds
 * the adapter, adds a spacer header, listens to scrolling and loads data through reloadAccounts,
 * which passes the list to showAccounts. Every change from the row callbacks (onDone) or the
 * account dialog (submit, submitWithAccountId) writes to PasswordDao and then reloads the whole
 * list.
 */
package cat.triiui.password.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.callbacks.OnDoneListener;
import cat.triiui.password.dialogs.AccountCreateListener;
import cat.triiui.password.dialogs.CreateAccountDialog;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Account;

import java.util.List;

public class DomainDetailFragment extends Fragment
                                  implements AbsListView.OnScrollListener,
                                             AccountCreateListener,
                                             OnDoneListener {

    public static final String TAG = "DomainDetailFragment";
    /**
     * Remembers the visibility last given to headerView, so setVisibility is called only when the
     * state flips.
     */
    private boolean headerVisible = true;

    private DomainDetailAdapter adapter;

    protected int domainId;
    protected String domainName;

    protected View headerView;
    protected ListView listView;

    /**
     * Adds the spacer at most once, so a second initList does not stack another spacer row above
     * the accounts.
     */
    private void ensureHeaderSpace() {
        if (listView.getHeaderViewsCount() == 0) {
            View headerSpaceView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.accounts_header_view_space, listView, false);
            listView.addHeaderView(headerSpaceView);
        }
    }

    /**
     * The spacer header is added before setAdapter because older Android ListViews reject
     * addHeaderView once an adapter is set.
     */
    protected final void initList() {
        adapter = new DomainDetailAdapter(this, getActivity());
        ensureHeaderSpace();
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);
        reloadAccounts();
    }

    /**
     * Looks the dialog up by its tag first, so a second copy is not opened while one is already
     * attached.
     */
    private void showCreateAccountDialog() {
        FragmentManager manager = getFragmentManager();
        Fragment fragment = manager.findFragmentByTag(CreateAccountDialog.TAG);
        if (fragment == null) {
            CreateAccountDialog dialog = new CreateAccountDialog();
            dialog.setListener(this);
            dialog.show(manager, CreateAccountDialog.TAG);
        }
    }

    public final void setDomainId(int domainId) {
        this.domainId = domainId;
    }

    public final void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Reads the accounts for the current domainId synchronously, and a subclass may override this
     * to move the read off the main thread.
     */
    protected void reloadAccounts() {
        showAccounts(PasswordDao.listAccounts(domainId));
    }

    /**
     * Requires initList to have created the adapter. The adapter is always updated, but the header
     * texts change only when the fragment has a view.
     */
    protected void showAccounts(List<Account> accounts) {
        adapter.setAccounts(accounts);
        adapter.notifyDataSetChanged();

        // Uses the singular suffix only for exactly one account: 1 gives "1 " plus the singular
        // suffix, while 0 or 3 get the plural suffix.
        String suffix = 1 == accounts.size()
                ? getActivity().getString(R.string.accounts_amount_suffix_singular)
                : getActivity().getString(R.string.accounts_amount_suffix_plural);
        String accountsAmount = accounts.size() + " " + suffix;

        if (getView() != null) {
            TextView headerName = (TextView) getView().findViewById(R.id.domain_detail_header_name);
            TextView headerAmount = (TextView) getView().findViewById(R.id.domain_detail_header_accounts_amount);
            headerName.setText(domainName);
            headerAmount.setText(accountsAmount);
        }
    }

    @Override
    public final void onDone() {
        reloadAccounts();
    }

    @Override
    public final void submit(String accountName, String password) {
        // The new account is stored under the domain this fragment currently shows.
        PasswordDao.addAccount(accountName, password, domainId);
        reloadAccounts();
    }

    @Override
    public final void submitWithAccountId(String accountName, String password, int accountId) {
        // Edits reuse the id the dialog was opened with, so an existing account is updated rather
        // than a new one added.
        PasswordDao.updateAccount(accountId, accountName, password, null);
        reloadAccounts();
    }

    /**
     * Applies the same header update that ends showAccounts, but takes the count text ready-made.
     */
    private void updateHeader(String accountsAmount) {
        if (getView() != null) {
            TextView headerName = (TextView) getView().findViewById(R.id.domain_detail_header_name);
            TextView headerAmount = (TextView) getView().findViewById(R.id.domain_detail_header_accounts_amount);
            headerName.setText(domainName);
            headerAmount.setText(accountsAmount);
        }
    }

    /**
     * List position 0 is the spacer header. While it is visible, headerView follows it at 1/2.5 of
     * its offset: a first child top of -100 px shifts the header by -40 px. Once the spacer
     * scrolls off, the header becomes INVISIBLE and keeps its layout space. With no children,
     * itemTop is 0.
     */
    private void updateHeaderTranslation() {
        View firstView = listView.getChildAt(0);
        int itemTop = firstView == null ? 0 : firstView.getTop();

        if (listView.getFirstVisiblePosition() == 0) {
            if (!headerVisible) {
                headerVisible = true;
                headerView.setVisibility(View.VISIBLE);
            }
            headerVisible = true;
            headerView.setTranslationY((float) (itemTop / 2.5));
        } else {
            if (headerVisible) {
                headerVisible = false;
                headerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeaderTranslation();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }
}
