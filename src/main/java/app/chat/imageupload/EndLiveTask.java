/*
 * Runnable that puts the room into its ended state: every member listener is told its member list
 * is empty, then the live status progress is set to 2 and pushed back to the view.
 */
package app.chat.imageupload;

import com.selmetix.midavex.live.room.api.data.LiveStatus;

import java.util.Iterator;

import j.k.h.e.o0.liveroom.MemberView;

public final class EndLiveTask implements Runnable {
  public final LiveRoomCase roomCase;

  public EndLiveTask(LiveRoomCase roomCase) {
    this.roomCase = roomCase;
  }

  @Override
  public final void run() {
    Iterator<MemberView.MemberListener> iterator = this.roomCase.listeners.iterator();
    while(iterator.hasNext()){
      iterator.next().onMemberListEmpty();
    }
    LiveStatus s = this.roomCase.view.getLiveStatus();
    s.setProgress(2);
    this.roomCase.view.updateStatus(s);
  }
}
