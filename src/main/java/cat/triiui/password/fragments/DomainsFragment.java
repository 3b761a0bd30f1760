/*
 * Lists the saved domains under a header row that holds the user's name and a text field for
 * adding a domain. While userName is empty, onResume asks for a name through EnterNameDialog. The
 * entered name is stored in Prefs and onResume runs again, adding the header once, binding clicks
 * and reloading domains. A new domain is saved through PasswordDao and, when the list shows more
 * than one child, revealed by sliding apart a snapshot of the list held in two ImageViews.
 * domainsList, topImage and bottomImage must be assigned by a subclass before onResume.
 */
package cat.triiui.password.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.activities.DomainDetailActivity_;
import cat.triiui.password.dialogs.EnterNameDialog;
import cat.triiui.password.dialogs.NameListener;
import cat.triiui.password.security.PrefKeys;
import cat.triiui.password.security.Prefs;
import cat.triiui.password.storage.PasswordDao;
import cat.triiui.password.storage.model.Domain;
import cat.triiui.password.views.CustomListView;

import java.util.List;

public class DomainsFragment extends Fragment
                             implements AdapterView.OnItemClickListener,
                                        NameListener {

    /**
     * The fade-in starts after SLIDE_DURATION_MS, so it begins at 700 ms, when the slide ends, and
     * finishes at 1050 ms.
     */
    private static final int FADE_DURATION_MS = 350;
    private static final int SLIDE_DURATION_MS = 700;

    private DomainsAdapter adapter;
    private View headerView;
    /**
     * An empty string means no name has been entered yet, and onResume checks for exactly that.
     */
    private String userName = "";

    protected EditText newDomainInput;
    protected CustomListView domainsList;
    protected ImageView topImage;
    protected ImageView bottomImage;

    /**
     * Runs the same header setup that onResume performs inline: inflate and add the header once,
     * then refresh the name text and click listener on every call.
     */
    private void ensureHeaderView() {
        if (headerView == null) {
            LayoutInflater inflater =
                    (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            headerView = inflater.inflate(R.layout.domain_header_view, domainsList, false);
            newDomainInput = (EditText) headerView.findViewById(R.id.edit_text_new_domain);
            if (newDomainInput != null) {
                newDomainInput.setOnEditorActionListener(new NewDomainEditorListener(this));
            }
            domainsList.addHeaderView(headerView);
        }
        if (headerView != null) {
            TextView userNameView = (TextView) headerView.findViewById(R.id.header_view_user_name);
            userNameView.setText(userName);
        }
        domainsList.setOnItemClickListener(this);
    }

    /**
     * The input lives inside the header, so it can only be found after the header is inflated. If
     * it is not found, no editor listener is attached.
     */
    private void bindNewDomainInput(View headerView) {
        newDomainInput = (EditText) headerView.findViewById(R.id.edit_text_new_domain);
        if (newDomainInput != null) {
            newDomainInput.setOnEditorActionListener(new NewDomainEditorListener(this));
        }
    }

    /**
     * The slide distance is the row height plus the divider space, so a 120 px row with an 8 px
     * divider slides 128 px. The fade on the list then starts when the slide ends.
     */
    private void animateNewDomain(int rowHeight) {
        int slideDistance = (int) (rowHeight + getResources().getDimension(R.dimen.domains_row_divider_space));

        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, slideDistance);
        slide.setDuration(SLIDE_DURATION_MS);
        slide.setFillAfter(true);
        bottomImage.startAnimation(slide);

        final Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        fadeIn.setInterpolator(getActivity(), android.R.anim.linear_interpolator);
        fadeIn.setDuration(FADE_DURATION_MS);
        fadeIn.setStartOffset(SLIDE_DURATION_MS);
        fadeIn.setAnimationListener(new DomainsAnimationListener(this));
        domainsList.startAnimation(fadeIn);
    }

    /**
     * Runs the same delayed fade as the end of addDomain, with DomainsAnimationListener restoring
     * the list when it starts and ends.
     */
    private void fadeInList() {
        final Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
        fadeIn.setInterpolator(getActivity(), android.R.anim.linear_interpolator);
        fadeIn.setDuration(FADE_DURATION_MS);
        fadeIn.setStartOffset(SLIDE_DURATION_MS);
        fadeIn.setAnimationListener(new DomainsAnimationListener(this));
        domainsList.startAnimation(fadeIn);
    }

    protected final void loadUserName () {
        // The "" default leaves userName empty when no name is stored, which makes onResume show
        // the name dialog.
        userName = Prefs.getString(PrefKeys.KEY_NAME, "");
    }

    @Override
    public final void onNameEntered(String name) {
        Prefs.setString(PrefKeys.KEY_NAME, name);
        userName = name;
        // Calling onResume directly reruns the setup path now that userName is non-empty, without
        // waiting for the next lifecycle resume.
        onResume();
    }

    /**
     * Creates the adapter only on first use, and later calls reuse it and only swap in the new
     * list. Attaching it is a separate overridable step so a subclass can run it on another
     * thread.
     */
    protected void reloadDomains() {
        if (adapter == null) {
            adapter = new DomainsAdapter(this, getActivity());
        }
        List<Domain> domains = PasswordDao.listDomains();
        adapter.setDomains(domains);
        setAdapterOnList();
    }

    protected void setAdapterOnList() {
        domainsList.setAdapter(adapter);
    }

    /**
     * The adapter gets the new list before the snapshot, but notifyDataSetChanged runs last, so
     * the snapshot still shows the rows as drawn before the add.
     */
    protected final void addDomain(String newDomain) {
        Domain domain = new Domain();
        domain.setName(newDomain);
        PasswordDao.saveDomain(domain);
        adapter.setDomains(PasswordDao.listDomains());

        domainsList.setDrawingCacheEnabled(true);
        // More than one child means the header and at least one row are on screen. With only the
        // header there is nothing to slide, and only the final notifyDataSetChanged runs.
        if (domainsList.getChildCount() > 1) {
            domainsList.setScrollingEnabled(false);

            Bitmap bitmap = domainsList.getDrawingCache();
            View firstView = domainsList.getChildAt(0);
            // Splits the cached image at the bottom of the first child. For a 1000 px cache with
            // that bottom at 300 px, the top image is rows 0 to 300 and the bottom image is the
            // remaining 700 px.
            final Bitmap topImageBit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), firstView.getBottom());
            final Bitmap bottomImageBit = Bitmap.createBitmap(bitmap, 0, firstView.getBottom(), bitmap.getWidth(), bitmap.getHeight() - topImageBit.getHeight());
            topImage.setImageBitmap(topImageBit);
            bottomImage.setImageBitmap(bottomImageBit);
            // The list is hidden so only the two images show during the slide, and
            // DomainsAnimationListener makes it visible again when the fade starts.
            domainsList.setVisibility(View.GONE);
            topImage.setVisibility(View.VISIBLE);
            bottomImage.setVisibility(View.VISIBLE);

            View newDomainView = domainsList.getChildAt(1);
            // The slide distance is the second child's height plus the divider space, for example
            // 120 + 8 = 128 px.
            int newDomainHeight = (int) (newDomainView.getHeight() + getResources().getDimension(R.dimen.domains_row_divider_space));

            TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, newDomainHeight);
            slide.setDuration(SLIDE_DURATION_MS);
            // setFillAfter keeps the bottom image at its moved position until the listener hides
            // it.
            slide.setFillAfter(true);
            bottomImage.startAnimation(slide);

            final Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), android.R.anim.fade_in);
            fadeIn.setInterpolator(getActivity(), android.R.anim.linear_interpolator);
            fadeIn.setDuration(FADE_DURATION_MS);
            fadeIn.setStartOffset(SLIDE_DURATION_MS);
            fadeIn.setAnimationListener(new DomainsAnimationListener(this));
            domainsList.startAnimation(fadeIn);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // -1 to really point to the selected domain because the header view occupies a position
        int domainId = this.adapter.getDomains().get(position - 1).getDomainId();
        String domainName = this.adapter.getDomains().get(position - 1).getName();

        // Re-reads the domain from PasswordDao, increments timesOpened and writes it back before
        // the detail activity starts.
        Domain domain = PasswordDao.getDomain(domainId);
        domain.setTimesOpened(domain.getTimesOpened() + 1);
        PasswordDao.updateDomain(domainId, domain);

        // The detail activity receives the id and name as extras, and DomainDetailFragment expects
        // both to be set.
        DomainDetailActivity_.builderFor(getActivity()).putDomainId(domainId).putDomainName(domainName).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timestamp makes each dialog's tag distinct.
        if (userName.isEmpty()) {
            EnterNameDialog nameDialog = new EnterNameDialog();
            nameDialog.setListener(this);
            nameDialog.show(getFragmentManager(), EnterNameDialog.TAG + System.currentTimeMillis());
        } else {
            // Re-reads the stored name, which onNameEntered has just saved.
            loadUserName();
            // The header is added only once, because adding it again would insert a second header
            // row above the domains.
            if (headerView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                headerView = inflater.inflate(R.layout.domain_header_view, domainsList, false);
                bindNewDomainInput(headerView);
                domainsList.addHeaderView(headerView);
            }
            if (headerView != null) {
                TextView userNameView = (TextView) headerView.findViewById(R.id.header_view_user_name);
                // The name text is refreshed on every resume, so a changed name shows without
                // recreating the header.
                userNameView.setText(userName);
            }
            domainsList.setOnItemClickListener(this);
            reloadDomains();
        }
    }
}
