/*
 * Pushes a watched view's new height to the sheets in the host activity's fragment manager after
 * each layout change.
 */
package app.live.footer;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.selmetix.midavex.live.room.BottomSheetController;
import com.selmetix.midavex.live.room.LiveBottomContentSheet;

public final class SheetLayoutChangeListener implements View.OnLayoutChangeListener {
  public final BottomSheetController controller;

  public SheetLayoutChangeListener(BottomSheetController bottomSheetController) {
    this.controller = bottomSheetController;
  }

  @Override
  public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    int height = view.getHeight();
    Iterable<Fragment> fragments = controller.host.getSupportFragmentManager().getFragments();
    // RoomBottomSheet gets the footer height plus the view height, e.g. 120 + 400 = 520.
    // LiveBottomContentSheet gets the view height alone. Other fragments are skipped, and only
    // fragments held directly by that manager are visited.
    for (Fragment fragment : fragments) {
      if (fragment instanceof RoomBottomSheet) {
        ((RoomBottomSheet) fragment).updateContentHeight(controller.getFooterHeight() + height);
      } else if (fragment instanceof LiveBottomContentSheet) {
        ((LiveBottomContentSheet) fragment).updateContentHeight(height);
      }
    }
  }
}
