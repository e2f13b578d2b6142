/*
 * Seeks the live room player in the media detail fragment to the time of a tapped digest item,
 * which is read from the view's tag.
 */
package app.live.box;

import android.view.View;

import com.selmetix.midavex.live.box.W3CBoxMediaBaseFragment;
import com.selmetix.midavex.live.box.W3CBoxMediaDetailFragment;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;

import app.log2.CollectionUtils2;
import j.k.h.e.o0.liveroom.LiveRoomView;

public final class DigestItemClick implements View.OnClickListener {
    public final W3CBoxMediaDetailFragment detailFragment;

    public DigestItemClick(W3CBoxMediaDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        LiveDigestItem item;
        if (tag instanceof LiveDigestItem) {
            item = (LiveDigestItem) tag;
        } else {
            item = null;
        }
        // A tap returns without seeking if the tag is not a LiveDigestItem, if the item has no
        // time string, or if the fragment has no live room handle.
        if (item == null) {
            return;
        }

        String timeString = item.time;
        if (timeString == null) {
            return;
        }

        // One second is added before converting to milliseconds: if toSeconds returns 65, the
        // start time is (65 + 1) × 1000 = 66000.
        long totalMillis = (CollectionUtils2.toSeconds(timeString) + 1) * 1000L;

        LiveRoomView liveRoom = detailFragment.getHandle();
        if (liveRoom == null) {
            return;
        }
        liveRoom.setStartTime(totalMillis);
    }
}
