/*
 * Handles a tap on the Chinese caption row. It turns subtitles on, applies the LiveCaptionDTO
 * stored in the row's tag through the drawer, and then calls the controller's setNickname with a
 * fixed string.
 */
package app.live.detail.listener;

import android.view.View;

import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

import j.k.h.e.o0.liveroom.LiveRoomView;

public final class ChineseCaptionClickListener implements View.OnClickListener{

    public final  LiveSubtitleDrawer drawer;

    public ChineseCaptionClickListener(LiveSubtitleDrawer drawer) {

        this.drawer = drawer;
    }

    @Override
    public final void onClick(View view) {
        Object isSelected = view.getTag();
        // A view whose tag is missing or is not a LiveCaptionDTO makes the click do nothing.
        LiveCaptionDTO caption = (LiveCaptionDTO)(isSelected instanceof LiveCaptionDTO?(LiveCaptionDTO)isSelected:null);
        if (caption != null) {
            LiveCaptionDTO it = caption;

            this.drawer.getPlayerViewModel().setSubtitleEnabled(true);
            this.drawer.applyCaption(it);
            LiveRoomView controller = this .drawer.getController();
            if (controller != null) {
                controller.setNickname("922603190385");
            }
        }
    }
}
