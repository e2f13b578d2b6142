/*
 * Handles a tap on the original-language caption row with the same steps as the Chinese row:
 * enable subtitles, apply the tagged caption, then pass the same fixed string to the controller's
 * setNickname.
 */
package app.live.detail.listener;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class OriginalCaptionClickListener implements View.OnClickListener {


    public final  LiveSubtitleDrawer drawer;

    public OriginalCaptionClickListener(LiveSubtitleDrawer drawer) {

        this.drawer = drawer;
    }

    @Override
    public final void onClick(View view) {
        Object isSelected = view.getTag();
        LiveCaptionDTO caption = (LiveCaptionDTO)(isSelected instanceof LiveCaptionDTO?(LiveCaptionDTO)isSelected:null);
        if (caption != null) {
            LiveCaptionDTO it = caption;

            // Subtitles are enabled before applyCaption runs; a missing or non-caption tag skips
            // all three steps.
            drawer.getPlayerViewModel().setSubtitleEnabled(true);
            drawer.applyCaption(it);
            LiveRoomView controller = drawer.getController();
            if (controller != null) {
                controller.setNickname("922603190385");
            }
        }

    }
}
