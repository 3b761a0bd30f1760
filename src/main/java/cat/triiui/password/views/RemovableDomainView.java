/*
 * Shows one domain as a row and asks for confirmation before reporting it removed. The constructor
 * inflates the row into this view and stores a DomainViewHolder under the recycle tag.
 * setDomainName later reads that tag to set the label. Callers set the id, name and listener.
 * Tapping the remove icon opens a confirmation dialog, and pressing its positive button passes the
 * stored id to the listener.
 */
package cat.triiui.password.views;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cat.triiui.password.R;
import cat.triiui.password.dialogs.RemoveDomainDialog;

public final class RemovableDomainView extends RelativeLayout
    implements DialogInterface.OnClickListener, View.OnClickListener {

  /**
   * One tag both finds an already open dialog and shows a new one.
   */
  private static final String REMOVE_DOMAIN_DLG_TAG = "RemoveDomainDialog";

  private OnRemoveListener listener;
  private int domainId;
  private String domainName = "";

  public RemovableDomainView(Context context) {
    super(context);

    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.single_domain_removable, this, true);

    DomainViewHolder holder = new DomainViewHolder();
    holder.nameView = (TextView) findViewById(R.id.single_domain_name);
    holder.removeIcon = findViewById(R.id.remove_domain_icon);
    // If the layout lacks the icon, taps can never open the dialog.
    if (null != holder.removeIcon) holder.removeIcon.setOnClickListener(this);
    // The holder is stored here for isViewHolder and setDomainName to read back.
    setTag(R.id.TAG_RECYCLE_HOLDER, holder);
  }

  /**
   * True only for a non-null view whose recycle tag holds a DomainViewHolder; null or other views
   * give false.
   */
  public static boolean isViewHolder(View view) {

    if (null != view) {
      Object tag = view.getTag(R.id.TAG_RECYCLE_HOLDER);
      if (null != tag && tag instanceof DomainViewHolder) return true;
    }
    return false;
  }

  public final void setDomainId(int domainId) {
    this.domainId = domainId;
  }

  public final void setListener(OnRemoveListener listener) {
    this.listener = listener;
  }

  public final void setDomainName(String domainName) {
    this.domainName = domainName;

    Object tag = getTag(R.id.TAG_RECYCLE_HOLDER);
    if (null != tag && tag instanceof DomainViewHolder)
      ((DomainViewHolder) tag).nameView.setText(domainName);
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // Only the positive button removes. The reported id is the last one set, so rebinding a
    // recycled row changes it.
    if (DialogInterface.BUTTON_POSITIVE == which)
      if (null != listener) listener.onRemove(domainId);
  }

  @Override
  public final void onClick(View v) {

    // The cast assumes the hosting context is an Activity.
    FragmentManager fragments = ((Activity) getContext()).getFragmentManager();
    // While a dialog with this tag exists, further taps do nothing, so dialogs never stack.
    if (null == fragments.findFragmentByTag(REMOVE_DOMAIN_DLG_TAG)) {
      RemoveDomainDialog dialog = new RemoveDomainDialog();
      dialog.setDomainName(domainName);
      dialog.setConfirmListener(this);

      dialog.show(fragments, REMOVE_DOMAIN_DLG_TAG);
    }
  }
}
