/*
 * Switches the room screen into desktop-sharing mode. It posts StudioMessage(true) on the default
 * message channel, then walks every child of the activity's layout, stopping its video and
 * scheduling a delayed restart. The local user's tile restarts its camera preview through
 * LocalPreviewStarter, unless desktop sharing is already on, in which case it shows only the name.
 * Remote tiles restart through RemoteViewStarter. Finally the main group is hidden and the sub
 * group shown.
 */
package j.k.h.e.caster;

import android.view.View;
import android.widget.FrameLayout;

import app.log.LogFacade;
import j.k.h.e.caster.preview.LocalPreviewStarter;
import j.k.h.e.caster.preview.RemoteViewStarter;
import app.live.roadshow.member.state.LiveRoomManager;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.live.domain.DomainRoomActivity;
import com.selmetix.midavex.live.domain.api.data.StudioMessage;
import com.selmetix.midavex.live.domain.api.data.VideoOrderInfo;
import com.selmetix.midavex.live.domain.widget.VideoContainer;

public final class DesktopShareClick implements View.OnClickListener {
    public final DomainRoomActivity activity;

    @Override
    public final void onClick(View view) {
        final DomainRoomActivity activity = this.activity;
        MessageChannel.getDefault().post(new StudioMessage(true));
        FrameLayout layout = activity.layout;
        int childCount = layout.getChildCount();
        int i = 0;
        while (true) {
            int next = i + 1;
            if (i < childCount) {
                // Each child is cast without a type check, so every child of the layout must be a
                // VideoContainer when this runs.
                final VideoContainer container = (VideoContainer) activity.layout.getChildAt(i);
                container.stopVideo();
                if (container.user.isMe()) {
                    LogFacade.errorWithTag(container.logTag, "playDesktop");
                    // While the local screen is being shared, the camera tile shows the name label
                    // instead of video.
                    if (LiveRoomManager.getInstance().getRoomStatus().isDesktopSharing()) {
                        container.nameView.setVisibility(View.VISIBLE);
                        container.videoView.setVisibility(View.GONE);
                    } else {
                        container.nameView.setVisibility(View.GONE);
                        container.videoView.setVisibility(View.VISIBLE);
                        // Any running preview is stopped before the restart, which
                        // LocalPreviewStarter performs after defaultDelay milliseconds.
                        if (container.trtcCloud != null) {
                            container.trtcCloud.stopLocalPreview();
                        }
                        container.postDelayed(new LocalPreviewStarter(container), container.defaultDelay);
                    }
                } else {
                    final VideoOrderInfo user = container.user;
                    // The video id is read now and handed to the starter, which strips any share
                    // suffix before subscribing.
                    final String includeSub = user.getVideoId();
                    container.nameView.setVisibility(View.GONE);
                    container.postDelayed(new RemoteViewStarter(container, includeSub, user), container.defaultDelay);
                }

                i = next;
            } else {
                // Reached once every child is handled; the main group becomes INVISIBLE, keeping
                // its space, rather than GONE.
                activity.mainGroup.setVisibility(View.INVISIBLE);
                activity.subGroup.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    public DesktopShareClick(DomainRoomActivity activity) {
        this.activity = activity;
    }
}
