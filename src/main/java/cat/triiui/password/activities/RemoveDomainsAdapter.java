/*
 * List adapter that shows the activity's domains list, one RemovableDomainView row per entry. It
 * reads activity.domains on every call and does not copy it, so after the list changes,
 * notifyDataSetChanged is enough to refresh the rows.
 */
package cat.triiui.password.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import cat.triiui.password.storage.model.Domain;
import cat.triiui.password.views.RemovableDomainView;

final class RemoveDomainsAdapter extends BaseAdapter {
    final RemoveDomainsActivity activity;

    RemoveDomainsAdapter(RemoveDomainsActivity activity) {
        this.activity = activity;
    }

    private Domain getDomainItem(int position) {
        return activity.domains.get(position);
    }

    @Override
    public final int getCount() {
        return activity.domains.size();
    }

    @Override
    public final Object getItem(int position) {
        return getDomainItem(position);
    }

    @Override
    public final long getItemId(int position) {
        // Every position reports id 0. Each row is told apart by its position and by the domain id
        // stored on the view.
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Domain domain = getDomainItem(position);
        RemovableDomainView row;
        // A recycled view is reused only when RemovableDomainView accepts it as one of its own;
        // anything else is replaced by a new row.
        if (RemovableDomainView.isViewHolder(convertView)) {
            row = (RemovableDomainView) convertView;
        } else {
            row = new RemovableDomainView(activity);
        }

        // Name, id and listener are all set again on every bind, so a recycled row keeps nothing
        // from the domain it showed before.
        row.setDomainName(domain.getName());
        row.setDomainId(domain.getDomainId());
        row.setListener(activity);

        return row;
    }
}
