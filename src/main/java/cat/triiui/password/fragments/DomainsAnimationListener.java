/*
 * Finishes the animation shown when a domain is added. When the list's fade-in starts, the list is
 * made visible again. When it ends, both snapshot ImageViews are hidden, their bitmaps are cleared
 * and list scrolling is switched back on. It reads the fragment's package-visible view fields
 * directly.
 */
package cat.triiui.password.fragments;

import android.view.View;
import android.view.animation.Animation;

final class DomainsAnimationListener implements Animation.AnimationListener  {

    final DomainsFragment fragment;

    DomainsAnimationListener(DomainsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        fragment.domainsList.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        fragment.topImage.setVisibility(View.GONE);
        fragment.topImage.setImageBitmap(null);
        fragment.bottomImage.setVisibility(View.GONE);
        fragment.bottomImage.setImageBitmap(null);
        fragment.domainsList.setScrollingEnabled(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
