/*
 * Supplies the domain rows. Each DomainRowView shows the domain name, an image decoded from the
 * stored URI when one is set, and the number of accounts with a singular or plural suffix. Row ids
 * are domain ids, and getDomains exposes the current list so the fragment can map a clicked
 * position back to its domain.
 */
package cat.triiui.password.fragments;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cat.triiui.password.R;
import cat.triiui.password.security.ImageDecoder;
import cat.triiui.password.storage.model.Domain;
import cat.triiui.password.views.DomainRowView;

import java.util.ArrayList;
import java.util.List;

final class DomainsAdapter extends BaseAdapter {

    private List<Domain> domains = new ArrayList<Domain>();
    private Context context;
    final DomainsFragment fragment;

    public DomainsAdapter(DomainsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    private Domain getDomainAt(int position) {
        return domains.get(position);
    }

    public final List<Domain> getDomains() {
        return domains;
    }

    public final void setDomains(List<Domain> domains) {
        this.domains = domains;
    }

    @Override
    public final int getCount() {
        return domains.size();
    }

    @Override
    public final Object getItem(int position) {
        return domains.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return domains.get(position).getDomainId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DomainRowView view;

        // A recycled row is reset before it is rebound, because the image below is set only when
        // this domain has a URI.
        if (DomainRowView.isDomainRow(convertView)) {
            view = (DomainRowView) convertView;
            view.reset();
        } else {
            view = new DomainRowView(context);
        }
        view.setName(domains.get(position).getName());

        String imageUri = domains.get(position).getImageUri();
        // A null or empty URI skips decoding. Otherwise a new ImageDecoder is built for this row
        // from the fragment's activity.
        if (imageUri != null && !imageUri.isEmpty()) {
            try {
                ImageDecoder imageDecoder = new ImageDecoder(fragment.getActivity());
                view.setImage(imageDecoder.decode(Uri.parse(imageUri)));
            } catch (Exception ignored) {
                // the row is shown without an image
            }
        }

        int accounts = domains.get(position).getAccountsAmount();
        // Exactly one account takes the singular suffix, and 0, 2 or more take the plural, as in
        // "3 " plus the plural suffix.
        String suffix = 1 == accounts
                ? fragment.getActivity().getString(R.string.accounts_amount_suffix_singular)
                : fragment.getActivity().getString(R.string.accounts_amount_suffix_plural);
        view.setAccountsText(accounts + " " + suffix);

        return view;
    }
}
