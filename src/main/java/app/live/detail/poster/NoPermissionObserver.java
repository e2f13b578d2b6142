/*
 * Switches the poster screen to its no-permission layout when no-permission metadata arrives. It
 * hides the bottom status text and the permission tip, and loads the live cover into the wall
 * image when live info is present. It then replaces the content container with a
 * LivePosterNoPermissionFragment. A null value leaves the screen unchanged.
 */
package app.live.detail.poster;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.detail.ui.poster.LivePosterFragment;
import com.selmetix.midavex.live.detail.ui.poster.LivePosterNoPermissionFragment;
import com.selmetix.midavex.live.room.api.data.LiveNoPermissionMeta;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import app.live.R;

import app.media.MediaHelper;

public final class NoPermissionObserver implements Observer {
    public final LivePosterFragment fragment;

    public NoPermissionObserver(LivePosterFragment livePosterFragment) {
        this.fragment = livePosterFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment livePosterFragment = this.fragment;
        LiveNoPermissionMeta liveNoPermissionMeta = (LiveNoPermissionMeta) obj;
        if (liveNoPermissionMeta != null) {
            // Each view is looked up separately through getView(), so when the fragment has no
            // view every step is skipped instead of failing.
            View view5 = livePosterFragment.getView();
            TextView textView = (TextView) (view5 == null ? null : view5.findViewById(R.id.live_bg_bottom_txt));
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            View view6 = livePosterFragment.getView();
            TextView textView2 = (TextView) (view6 == null ? null : view6.findViewById(R.id.no_permission_tip));
            if (textView2 != null) {
                textView2.setVisibility(View.GONE);
            }
            RoomMeta.LiveInfo liveInfo = liveNoPermissionMeta.liveInfo;
            if (liveInfo != null) {
                View view7 = livePosterFragment.getView();
                ImageView imageView = (ImageView) (view7 == null ? null : view7.findViewById(R.id.iv_player_wall));
                // The same default background drawable is passed for both drawable arguments, so
                // the wall shows that image whichever of the two the helper uses.
                MediaHelper.loadImageWithPlaceholder(imageView, liveInfo.getIconId(), R.drawable.live_bg_default_h, R.drawable.live_bg_default_h);
            }
            // replace removes any fragment already in the container, such as an incoming view,
            // before adding the new one.
            livePosterFragment.getChildFragmentManager().beginTransaction()
                    .replace(R.id.content_container, new LivePosterNoPermissionFragment()).commit();
        }
    }
}
