/*
 * Supplies the rows of a list of one domain's accounts. Each row is an AccountRowView that shows
 * the user name and carries the account id, with the owning DomainDetailFragment wired in as both
 * its done listener and its other listener. Row ids are account ids, not positions.
 */
package cat.triiui.password.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cat.triiui.password.storage.model.Account;
import cat.triiui.password.views.AccountRowView;

import java.util.ArrayList;
import java.util.List;

final class DomainDetailAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Starts empty, so getCount returns 0 before setAccounts is called. setAccounts replaces this
     * reference with the caller's list without copying it.
     */
    private List<Account> accounts = new ArrayList<Account>();
    final DomainDetailFragment fragment;

    public DomainDetailAdapter(DomainDetailFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public final void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    @Override
    public final int getCount() {
        return accounts.size();
    }

    @Override
    public final Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return accounts.get(position).getAccountId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AccountRowView view;

        Account account = accounts.get(position);

        // Listeners are attached only when a row is first built. A recycled row keeps the ones it
        // already has and only gets its name and id rebound.
        if (AccountRowView.isAccountRow(convertView)) {
            view = (AccountRowView) convertView;
        } else {
            view = new AccountRowView(context);
            view.setOnDoneListener(fragment);
            view.setListener(fragment);
        }

        view.setUserName(account.getUserName());
        view.setAccountId(account.getAccountId());

        return view;
    }
}
