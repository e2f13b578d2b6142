/*
 * Leaves desktop-sharing mode. It posts StudioMessage(false), stops video in each VideoContainer
 * child of the layout and shows that user's name on the tile. It then shows the main group and
 * hides the sub group, the reverse of DesktopShareClick's group toggling.
 */
package j.k.h.e.caster;

import android.view.View;
import android.widget.FrameLayout;

import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.midavex.live.domain.DomainRoomActivity;
import com.selmetix.midavex.live.domain.api.data.StudioMessage;
import com.selmetix.midavex.live.domain.widget.VideoContainer;

public final class StopShareClick implements View.OnClickListener {
    public final DomainRoomActivity activity;

    @Override
    public final void onClick(View view) {
        DomainRoomActivity activity = this.activity;
        MessageChannel.getDefault().post(new StudioMessage(false));
        FrameLayout layout = activity.layout;
        int childCount = layout.getChildCount();
        int i = 0;
        while (true) {
            int next = i + 1;
            if (i < childCount) {
                // Children that are not VideoContainer are skipped, so the layout may also hold
                // other views.
                if (activity.layout.getChildAt(i) instanceof VideoContainer) {
                    VideoContainer container = (VideoContainer) activity.layout.getChildAt(i);
                    container.stopVideo();
                    // No video is restarted here; each tile is left showing only its name label.
                    container.nameView.setText(container.user.name);
                    container.nameView.setVisibility(View.VISIBLE);
                }
                i = next;
            } else {
                activity.mainGroup.setVisibility(View.VISIBLE);
                activity.subGroup.setVisibility(View.INVISIBLE);
                return;
            }
        }
    }

    public StopShareClick(DomainRoomActivity activity) {
        this.activity = activity;
    }
}
