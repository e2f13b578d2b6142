/*
 * Presenter that registers an empty MeetingListener with MeetingRoom when a value is set and
 * removes it again in clear. RtcCallback overrides nothing, so it keeps MeetingListener's default
 * handlers.
 */
package app.meeting.monitor;

import app.im.tim.MeetingListener;
import app.im.tim.MeetingRoom;
import app.base.OnceValueHolder;

public class RtcPresenter extends OnceValueHolder<Object> {
    public RtcCallback listener = new RtcCallback();

    @Override
    public void clear() {
        super.clear();
        MeetingRoom.removeListener(this.listener);
    }

    @Override
    public void onValueSet() {
        MeetingRoom.addListener(this.listener);
    }

    public class RtcCallback extends MeetingListener {
        public RtcCallback() {
        }
    }
}
