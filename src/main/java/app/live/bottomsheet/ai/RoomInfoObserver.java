/*
 * Updates the top link view of the live-room detail screen when new room info arrives. It sets the
 * view's visibility from the speaker role and the current links in the fragment's view model, then
 * passes the room info to the view. A null room info changes nothing.
 */
package app.live.bottomsheet.ai;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;

import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.link.LiveLinkView;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class RoomInfoObserver implements Observer {

    public final LiveRoomDetailFragment fragment;

    public RoomInfoObserver(final LiveRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final LiveRoomInfo liveRoomInfo = (LiveRoomInfo)o;
        final int defaultCode = LiveRoomDetailFragment.defaultCode;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (liveRoomInfo != null) {
            // The labelled block lets the hidden case skip the code that makes the view visible,
            // while both paths still reach setLiveRoomInfo below.
            visibility: {
                // non-speakers without links get the link view hidden
                if (!liveRoomInfo.isSpeakerRole) {
                    final Collection value = fragment.getViewModel().links.getValue();
                    if (value == null || value.isEmpty()) {
                        final View view = fragment.getView();
                        LiveLinkView view2;
                        if (view == null) {
                            view2 = null;
                        }
                        else {
                            view2 = (LiveLinkView)view.findViewById(IdRes2.room_to_top);
                        }
                        if (view2 != null) {
                            view2.setVisibility(View.GONE);
                        }
                        break visibility;
                    }
                }
                // Speakers, and non-speakers with at least one link, see the view. Example:
                // speaker false with two links shows it; speaker false with an empty or unset list
                // hides it.
                final View view = fragment.getView();
                LiveLinkView view2;
                if (view == null) {
                    view2 = null;
                }
                else {
                    view2 = (LiveLinkView)view.findViewById(IdRes2.room_to_top);
                }
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
            }
            final View view3 = fragment.getView();
            final LiveLinkView liveLinkView = (LiveLinkView)((view3 == null) ? null : view3.findViewById(IdRes2.room_to_top));
            if (liveLinkView != null) {
                // Applied whatever the visibility, so a hidden view still holds the latest room
                // info.
                liveLinkView.setLiveRoomInfo(liveRoomInfo);
            }
        }
    }
}
