/*
 * Header view whose content comes only from the space_header_view layout.
 */
package cat.triiui.password.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cat.triiui.password.R;

public final class SpaceHeaderView extends RelativeLayout {
  /**
   * The layout is inflated here, so the view needs no further setup.
   */
  public SpaceHeaderView(Context context) {
    super(context);

    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.space_header_view, this, true);
  }
}
