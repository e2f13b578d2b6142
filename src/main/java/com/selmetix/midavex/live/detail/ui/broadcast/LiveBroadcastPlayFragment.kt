package com.selmetix.midavex.live.detail.ui.broadcast

import com.selmetix.midavex.live.room.BaseLiveContentFragment

/**
 * The anchor's broadcast player in the room's top half: LiveTopFragment's status observer puts it in
 * the content frame for a member of role 0 (the anchor) while the live runs. It holds only what the
 * room calls so far; the broadcast bar (app/live/broadcast) adds its own members when it comes in.
 */
class LiveBroadcastPlayFragment : BaseLiveContentFragment()
