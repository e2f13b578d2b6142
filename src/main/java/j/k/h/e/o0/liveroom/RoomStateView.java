/*
 * Declares a room-state component with onEnter and onExit hooks on top of the player lifecycle.
 */
package j.k.h.e.o0.liveroom;

import app.lifecycle.PlayerLifecycleListener;

public interface RoomStateView extends PlayerLifecycleListener {
    void onEnter();

    void onExit();
}
