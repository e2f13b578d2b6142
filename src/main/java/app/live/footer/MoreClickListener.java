/*
 * Opens one of two "more" panels on a tap, but only when the room view's retry count is exactly 0.
 * With no handle or any other count the tap is ignored. Whether audio is enabled picks the panel,
 * and also which fixed nickname string is set on the handle first.
 */
package app.live.footer;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;
import com.selmetix.midavex.live.room.LiveRoomTitleFragment;
import com.selmetix.midavex.live.room.ui.LiveMoreVerticalSheet;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class MoreClickListener implements View.OnClickListener {
  public final LiveRoomTitleFragment fragment;

  public MoreClickListener(LiveRoomTitleFragment liveRoomTitleFragment) {
    this.fragment = liveRoomTitleFragment;
  }

  @Override
  public final void onClick(View view) {
    LiveRoomView handle = fragment.getHandle();
    Integer retryCount = handle == null ? null : handle.getRetryCount();
    if (retryCount != null && retryCount.intValue() == 0) {
      LiveRoomView handle2 = fragment.getHandle();
      Boolean valueOf = handle2 == null ? null : Boolean.valueOf(handle2.isAudioEnabled());
      // A handle that is gone by this call gives null here and takes the vertical-sheet branch.
      if (Boolean.TRUE.equals(valueOf)) {
        LiveRoomView handle3 = fragment.getHandle();
        if (handle3 != null) {
          handle3.setNickname("922603190387");
        }
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
          // Both panels go onto the activity's support fragment manager. Without an activity the
          // nickname is still set, but no panel appears.
          new LiveMoreDrawer().show(activity.getSupportFragmentManager());
        }
      } else {
        LiveRoomView handle4 = fragment.getHandle();
        if (handle4 != null) {
          handle4.setNickname("922603190596");
        }
        FragmentActivity activity2 = fragment.getActivity();
        if (activity2 != null) {
          LiveMoreVerticalSheet vSheet = new LiveMoreVerticalSheet();
          Bundle bundle = new Bundle();
          // flag_type 2 is attached as an argument before show, so the sheet already holds it when
          // the fragment manager adds it.
          bundle.putInt("flag_type", 2);
          vSheet.setArguments(bundle);
          vSheet.show(activity2.getSupportFragmentManager());
        }
      }
    }
  }
}
