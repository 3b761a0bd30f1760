/*
 * Builds a DomainDetailHostFragment and attaches this factory's own empty arguments Bundle to it
 * through setArguments.
 */
package cat.triiui.password.fragments;

import android.os.Bundle;

public final class DomainDetailFragmentFactory {

    private Bundle arguments = new Bundle();

    DomainDetailFragmentFactory() {
    }

    private DomainDetailFragment buildFragment() {
        DomainDetailHostFragment returnFragment = new DomainDetailHostFragment();
        returnFragment.setArguments(arguments);
        return returnFragment;
    }
}
