/*
 * Turns a tap on a summary row into a playback seek: the row's item is read from the adapter, its
 * time text is converted with CollectionUtils2.toSeconds, and the result goes to the fragment's
 * room view as a start time in milliseconds.
 */
package com.selmetix.midavex.livemodule.room.ui.bottom.ai;

import android.view.View;
import android.widget.AdapterView;

import com.selmetix.midavex.live.room.ui.bottom.ai.LiveAiSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestItem;

import app.log2.CollectionUtils2;
import j.k.h.e.o0.liveroom.LiveRoomView;

/**
 * Seeks the room's playback to the time of the tapped summary section, as the summary tab's digest
 * tags do.
 */
public final class LiveAiSummaryItemClickListener implements AdapterView.OnItemClickListener {
    public final LiveAiSummaryFragment fragment;

    public LiveAiSummaryItemClickListener(LiveAiSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        String time = item instanceof LiveDigestItem ? ((LiveDigestItem) item).time : null;
        LiveRoomView handle = fragment.getHandle();
        // Nothing happens when the row is not a LiveDigestItem, its time is null, or the fragment
        // has no room view.
        if (time != null && handle != null) {
            // One second is added before the conversion to milliseconds: a time that toSeconds
            // turns into 90 gives (90 + 1) * 1000 = 91000.
            handle.setStartTime((CollectionUtils2.toSeconds(time) + 1) * 1000L);
        }
    }
}
