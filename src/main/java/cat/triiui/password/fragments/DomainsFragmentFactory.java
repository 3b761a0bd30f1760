/*
 * Builds a DomainsHostFragment and attaches this factory's own empty arguments Bundle to it
 * through setArguments.
 */
package cat.triiui.password.fragments;

import android.os.Bundle;

public final class DomainsFragmentFactory {

    private Bundle arguments = new Bundle();

    DomainsFragmentFactory() {
    }

    private DomainsFragment buildFragment() {
        DomainsHostFragment returnFragment = new DomainsHostFragment();
        returnFragment.setArguments(arguments);
        return returnFragment;
    }
}
