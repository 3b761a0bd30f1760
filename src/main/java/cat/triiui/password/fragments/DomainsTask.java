/*
 * Background task that runs the base domain reload of a DomainsHostFragment. A Throwable from the
 * reload is handed to the default uncaught exception handler with the current thread, instead of
 * leaving execute.
 */
package cat.triiui.password.fragments;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls the host's base reloadDomains from execute().
 */
final class DomainsTask extends BackgroundExecutor.Task {

    final DomainsHostFragment owner;

    DomainsTask(DomainsHostFragment owner, String id, String serial) {
        // The delay is 0, so the executor may start it at once.
        super(id, 0, serial);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        try {
            owner.superReloadDomains();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
