/*
 * Live-room activity with no members of its own, so every behavior comes from LiveRoomActivity.
 */
package com.selmetix.midavex.live.room;

public class LiveRoomPlayerNougatImplActivity extends LiveRoomActivity {
}
