/*
 * Displays a domain's name, account count and optional image from views found once in the
 * constructor; setImage shows the image view only for a non-null bitmap, and reset clears a
 * recycled row's image through that same method.
 */
package cat.triiui.password.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cat.triiui.password.R;

/**
 * A row of the domains list: the domain's name, its accounts count and its image, if any.
 */
public final class DomainRowView extends RelativeLayout {

  private final TextView nameView;
  private final TextView accountsView;
  private final ImageView imageView;

  public DomainRowView(Context context) {
    super(context);

    ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
        .inflate(R.layout.single_domain, this, true);

    nameView = (TextView) findViewById(R.id.single_domain_name);
    accountsView = (TextView) findViewById(R.id.single_domain_amount_accounts);
    imageView = (ImageView) findViewById(R.id.domain_image);
  }

  public static boolean isDomainRow(View view) {
    return view instanceof DomainRowView;
  }

  /**
   * Drops the image a recycled row still shows.
   */
  public final void reset() {
    // Without this, a reused row keeps the previous domain's image until setImage is called again.
    setImage(null);
  }

  public final void setName(String name) {
    nameView.setText(name);
  }

  public final void setAccountsText(String accountsText) {
    accountsView.setText(accountsText);
  }

  public final void setImage(Bitmap image) {
    imageView.setImageBitmap(image);
    // GONE rather than INVISIBLE, so a row without an image does not keep the image's space in the
    // layout.
    imageView.setVisibility(null == image ? GONE : VISIBLE);
  }
}
