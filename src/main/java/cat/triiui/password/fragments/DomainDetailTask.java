/*
 * Background task that runs the base account reload of a DomainDetailHostFragment. Any Throwable
 * from the reload is passed to the default uncaught exception handler with the current thread,
 * instead of leaving execute.
 */
package cat.triiui.password.fragments;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls the host's base reloadAccounts from execute().
 */
final class DomainDetailTask extends BackgroundExecutor.Task {

    final DomainDetailHostFragment owner;

    DomainDetailTask(DomainDetailHostFragment owner, String id, String serial) {
        // The delay is 0, so the executor may start it at once, and the id and serial come from
        // the caller.
        super(id, 0, serial);
        this.owner = owner;
    }

    @Override
    public final void execute() {
        try {
            owner.superReloadAccounts();
        } catch (Throwable throwable) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
