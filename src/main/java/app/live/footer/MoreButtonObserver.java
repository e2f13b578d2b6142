/*
 * Shows the title's more button only when the observed Integer is exactly 0, and hides it with
 * GONE for null or any other value.
 */
package app.live.footer;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveRoomTitleFragment;

import app.live.nav.IdRes2;

public final class MoreButtonObserver implements Observer {
  public final LiveRoomTitleFragment fragment;

  public MoreButtonObserver(LiveRoomTitleFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object obj) {
    Integer num = (Integer) obj;
    // The button is looked up on every change. Before the fragment has a view, or when the id is
    // absent from its layout, the update is skipped.
    if (num != null && num.intValue() == 0) {
      int moreId = IdRes2.room_more;
      View view = fragment.getView();
      ImageView imageView = view == null ? null : (ImageView) view.findViewById(moreId);
      if (imageView == null) {
        return;
      }
      imageView.setVisibility(View.VISIBLE);
    } else {
      int moreId = IdRes2.room_more;
      View view2 = fragment.getView();
      ImageView imageView2 = view2 == null ? null : (ImageView) view2.findViewById(moreId);
      if (imageView2 == null) {
        return;
      }
      imageView2.setVisibility(View.GONE);
    }
  }
}
