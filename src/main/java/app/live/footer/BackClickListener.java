/*
 * Routes a back tap to the title fragment first, falling back to the activity's own back handling.
 */
package app.live.footer;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.selmetix.midavex.live.room.LiveRoomTitleFragment;

public final class BackClickListener implements View.OnClickListener {
  public final LiveRoomTitleFragment fragment;

  public BackClickListener(LiveRoomTitleFragment liveRoomTitleFragment) {
    this.fragment = liveRoomTitleFragment;
  }

  @Override
  public final void onClick(View view) {
    // A true result means the fragment consumed the tap. A detached fragment has no activity, so
    // the tap is dropped.
    if (!fragment.onBackPressed()) {
      ComponentActivity activity = fragment.getActivity();
      if (activity != null) {
        activity.onBackPressed();
      }
    }
  }
}
