package cat.triiui.password.fragments;

import b.a.b.c_2;

/**
 * Calls the host's base reloadAccounts from a().
 */
final class DomainDetailTask extends c_2 {

    final DomainDetailHostFragment owner;

    DomainDetailTask(DomainDetailHostFragment owner, String threadId, String threadDescription) {
        super(threadId, threadDescription);
        this.owner = owner;
    }

    @Override
    public final void a() {
        try {
            owner.superReloadAccounts();
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
