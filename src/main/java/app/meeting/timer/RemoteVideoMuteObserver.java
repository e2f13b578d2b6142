/*
 * Lifecycle observer, shared as one instance, that mutes all remote video streams on the room's
 * TRTCCloud when the owner stops and unmutes them when it starts again. Other events are ignored,
 * and so is a room without a TRTCCloud.
 */
package app.meeting.timer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.trtc.TRTCCloud;

import app.im.tim.MeetingRoom;

/**
 * 会话的观察者，根据会话生命周期，设置远端视频是否静音。
 */
public final class RemoteVideoMuteObserver implements LifecycleEventObserver {
  public static final RemoteVideoMuteObserver INSTANCE = new RemoteVideoMuteObserver();

  @Override() public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
    TRTCCloud trtcCloud = MeetingRoom.getInstance().trtcCloud;
    switch (event) {
      case ON_START:
        if (trtcCloud != null) trtcCloud.muteAllRemoteVideoStreams(false);
        break;
      case ON_STOP:
        if (trtcCloud != null) trtcCloud.muteAllRemoteVideoStreams(true);
        break;
    }
  }
}
