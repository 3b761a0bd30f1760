package cat.triiui.password.fragments;

import java.util.List;

/**
 * Delivers one account list to the host's base showAccounts when run on the handler's thread.
 */
final class DomainDetailListRunnable implements Runnable {

    final DomainDetailHostFragment owner;
    final List accounts;

    DomainDetailListRunnable(DomainDetailHostFragment owner, List accounts) {
        this.owner = owner;
        this.accounts = accounts;
    }

    @Override
    public final void run() {
        owner.superShowAccounts(accounts);
    }
}
