/*
 * Click handler for a subtitle row. It reads the LiveCaptionDTO from the row's tag, turns
 * subtitles on, applies that caption and passes a fixed numeric string to setNickname.
 */
package app.live.detail.listener;

import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.ui.LiveSubtitleDrawer;
import com.selmetix.midavex.live.room.api.data.LiveCaptionDTO;

public final class SubtitleItemClickListener implements View.OnClickListener {
    public final LiveSubtitleDrawer owner;

    public SubtitleItemClickListener(LiveSubtitleDrawer liveSubtitleDrawer) {
        this.owner = liveSubtitleDrawer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveSubtitleDrawer drawer = this.owner;
        Object tag = view.getTag();
        LiveCaptionDTO caption;
        if (tag instanceof LiveCaptionDTO) {
            caption = (LiveCaptionDTO) tag;
        } else {
            caption = null;
        }
        // There is no comparison with the current caption, so clicking the caption already in use
        // applies it again.
        if (caption != null) {
            // Subtitles are switched on before the caption is applied.
            drawer.getPlayerViewModel().setSubtitleEnabled(true);
            drawer.applyCaption(caption);
            LiveRoomView liveRoomView = drawer.getController();
            if (liveRoomView != null) {
                liveRoomView.setNickname("922603190385");
            }
        }
    }
}
