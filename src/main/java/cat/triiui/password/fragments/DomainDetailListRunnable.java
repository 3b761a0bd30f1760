/*
 * Runnable posted to the main looper that applies a loaded account list by calling the host's base
 * showAccounts. It holds the fragment and the list until it runs.
 */
package cat.triiui.password.fragments;

import cat.triiui.password.storage.model.Account;

import java.util.List;

final class DomainDetailListRunnable implements Runnable {

    final DomainDetailHostFragment owner;
    final List<Account> accounts;

    DomainDetailListRunnable(DomainDetailHostFragment owner, List<Account> accounts) {
        this.owner = owner;
        this.accounts = accounts;
    }

    @Override
    public final void run() {
        owner.superShowAccounts(accounts);
    }
}
