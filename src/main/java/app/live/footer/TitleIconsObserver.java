/*
 * Refreshes the like and collect icons in the title from each emitted room info. The like
 * permission decides whether the like icon is shown. The member's state picks filled or empty
 * artwork for both like and collect.
 */
package app.live.footer;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.LiveRoomTitleFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.nav.DrawableRes2;
import app.live.nav.IdRes2;

public final class TitleIconsObserver implements Observer {
  public final LiveRoomTitleFragment fragment;

  public TitleIconsObserver(LiveRoomTitleFragment liveRoomTitleFragment) {
    this.fragment = liveRoomTitleFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    Fragment fragment = this.fragment;
    LiveRoomInfo liveRoomInfo = (LiveRoomInfo) obj;
    // Null info or meta leaves the icons as they were. The function part and the member part
    // update independently, so either can be missing without blocking the other.
    if (liveRoomInfo != null) {
      RoomMeta liveMeta = liveRoomInfo.getLiveMeta();
      if (liveMeta != null) {
        RoomMeta.LiveFunction liveFunction = liveMeta.getLiveFunction();
        if (liveFunction != null) {
          // Views are looked up on every update. With no fragment view, or an id missing from the
          // layout, that icon is skipped.
          View view = fragment.getView();
          ImageView likeView = view == null ? null : (ImageView) view.findViewById(IdRes2.title_like);
          if (likeView != null) {
            // A hidden like icon frees its space.
            likeView.setVisibility(liveFunction.isPermitLike ? View.VISIBLE : View.GONE);
          }
        }
        RoomMeta.LiveMember liveMember = liveMeta.getLiveMember();
        if (liveMember != null) {
          View view2 = fragment.getView();
          ImageView likeView = view2 == null ? null : (ImageView) view2.findViewById(IdRes2.title_like);
          if (likeView != null) {
            // isLike true gives lib_live_ic_like_fill and false gives lib_live_ic_like_empty. The
            // collect icon follows isFavorite the same way.
            likeView.setImageResource(liveMember.isLike() ? DrawableRes2.lib_live_ic_like_fill : DrawableRes2.lib_live_ic_like_empty);
          }
          View view3 = fragment.getView();
          ImageView collectView = view3 == null ? null : (ImageView) view3.findViewById(IdRes2.title_collect);
          if (collectView != null) {
            collectView.setImageResource(liveMember.isFavorite() ? DrawableRes2.lib_live_ic_collect_fill : DrawableRes2.lib_live_ic_collect_empty);
          }
        }
      }
    }
  }
}
