package cat.triiui.password.fragments;

import b.a.b.c_2;

/**
 * Calls the host's base reloadDomains from a().
 */
final class DomainsTask extends c_2 {

    final DomainsHostFragment owner;

    DomainsTask(DomainsHostFragment owner, String threadId, String threadDescription) {
        super(threadId, threadDescription);
        this.owner = owner;
    }

    @Override
    public final void a() {
        try {
            owner.superReloadDomains();
        } catch (Throwable throwable) {
            Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
            handler.uncaughtException(Thread.currentThread(), throwable);
        }
    }
}
