/*
 * Runnable posted to the main looper that runs the host's base setAdapterOnList, attaching the
 * adapter on the UI thread.
 */
package cat.triiui.password.fragments;

final class DomainsRefreshRunnable implements Runnable {

    final DomainsHostFragment owner;

    DomainsRefreshRunnable(DomainsHostFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.superSetAdapterOnList();
    }
}
