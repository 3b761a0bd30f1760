/*
 * Plain holder kept on a row's tag, bundling its name label and remove icon.
 */
package cat.triiui.password.views;

import android.view.View;
import android.widget.TextView;

final class DomainViewHolder {
  TextView nameView;
  View removeIcon;

  DomainViewHolder() {}
}
