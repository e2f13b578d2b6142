/*
 * Observer that sets the favorite icon in the more drawer from the observed LiveRoomInfo, reading
 * the member's favorite flag through the room meta.
 */
package app.live.detail.listener;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.live.R;

import com.selmetix.midavex.live.detail.ui.LiveMoreDrawer;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import kotlin.jvm.internal.Intrinsics;

public final class FavoriteIconObserver implements Observer {
    public final LiveMoreDrawer owner;

    public FavoriteIconObserver(LiveMoreDrawer liveMoreDrawer) {
        this.owner = liveMoreDrawer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Fragment fragment = this.owner;
        LiveRoomInfo info = (LiveRoomInfo) obj;
        View view = fragment.getView();
        // This stays null unless the info, its meta and its member are all present.
        Boolean favorite = null;
        // Nothing happens when the drawer has no view or the icon is not in it.
        ImageView icon = (ImageView) (view == null ? null : view.findViewById(R.id.img_favorite));
        if (icon != null) {
            RoomMeta meta = info == null ? null : info.getLiveMeta();
            if (meta != null) {
                RoomMeta.LiveMember liveMember = meta.getLiveMember();
                if (liveMember != null) {
                    favorite = liveMember.isFavorite();
                }
            }
            // Only a TRUE flag shows the favorited image; false, or any missing link in the chain,
            // shows the plain favorite image.
            icon.setImageResource(Intrinsics.areEqual(favorite, Boolean.TRUE) ? R.drawable.lib_live_horizontal_favorited
                    : R.drawable.lib_live_horizontal_favorite);
        }
    }
}
