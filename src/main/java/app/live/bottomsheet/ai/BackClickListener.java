/*
 * Handles the back control of the live-room detail screen by choosing between muting, an exit
 * confirmation and a plain back press. Each click reads the fragment's room handle, room info and
 * live status, and the listener keeps no state of its own. While audio is on, a click only mutes
 * and returns. Only a real (not fake) speaker in a broadcast room gets the exit confirmation, and
 * every other case falls through to the activity's back handling.
 */
package app.live.bottomsheet.ai;

import android.view.View;

import androidx.activity.ComponentActivity;

import j.k.h.e.o0.liveroom.LiveRoomView;

import com.selmetix.midavex.live.detail.def.LiveRoomDetailFragment;
import com.selmetix.midavex.live.room.api.data.LiveRoomInfo;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import kotlin.jvm.internal.Intrinsics;

import rtc.api.data.RoomInfo;

public final class BackClickListener implements View.OnClickListener {

    public final LiveRoomDetailFragment fragment;

    public BackClickListener(final LiveRoomDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int defaultCode = LiveRoomDetailFragment.defaultCode;
        // Throws when the captured fragment is null, before any handle or view is touched.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        final LiveRoomView handle = fragment.getHandle();
        // Without a handle the click does nothing, not even a back press.
        if (handle != null) {
            // A click while audio is on only mutes; the next click then goes on to the exit
            // checks.
            if (handle.isAudioEnabled()) {
                handle.setAudio(false);
            }
            else {
                final RoomInfo roomInfo = handle.getRoomInfo();
                Boolean b = null;
                if (roomInfo == null) {
                    b = null;
                }
                else {
                    b = roomInfo.isSpeakerRole;
                }
                // A missing room info gives null, which areEqual treats as not a speaker, so the
                // click goes straight to the back press.
                if (Intrinsics.areEqual(b, true)) {
                    final LiveRoomInfo roomInfo2 = handle.getRoomInfo();
                    Boolean b2;
                    if (roomInfo2 == null) {
                        b2 = null;
                    }
                    else {
                        b2 = roomInfo2.isFakeSpeakRole;
                    }
                    // Only an explicit false counts, so a null fake-speaker flag skips the
                    // confirmation. Example: speaker true, fake false and broadcast true show the
                    // dialog; speaker true with fake true goes back.
                    if (Intrinsics.areEqual(b2, false)) {
                        final LiveStatus liveStatus = handle.getLiveStatus();
                        Boolean b3 = null;
                        if (liveStatus != null) {
                            b3 = liveStatus.isBroadcastRoom();
                        }
                        if (Intrinsics.areEqual(b3, true)) {
                            // The handle is read again here; if it is gone by now, the click ends
                            // without a back press.
                            final LiveRoomView handle2 = fragment.getHandle();
                            if (handle2 == null) {
                                return;
                            }
                            handle2.showExitConfirm();
                            return;
                        }
                    }
                }
                // Reached whenever any of the three checks fails; with no attached activity
                // nothing happens.
                final ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }
    }
}
