/*
 * Gives access to the live room view that a content holder works through.
 */
package app.live.footer;

import j.k.h.e.o0.liveroom.LiveRoomView;

public interface LiveContentProvider {
    LiveRoomView getPresenter();
}
