package cat.triiui.password.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The domains list, whose scrolling can be stopped while the add animation runs.
 */
public final class CustomListView extends ListView {

  private boolean scrollingEnabled = true;

  public CustomListView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public final void setScrollingEnabled(boolean scrollingEnabled) {
    this.scrollingEnabled = scrollingEnabled;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // While scrolling is off, moves are swallowed; taps still reach the rows.
    if (!scrollingEnabled && MotionEvent.ACTION_MOVE == event.getActionMasked()) return true;
    return super.dispatchTouchEvent(event);
  }
}
