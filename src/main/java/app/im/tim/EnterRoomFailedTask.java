/*
 * Runnable that calls onEnterRoomFailed on every listener of the MeetingRoom that owns the given
 * EnterRoomTask.
 */
package app.im.tim;

public final class EnterRoomFailedTask implements Runnable {
    public final MeetingRoom.EnterRoomTask listener;

    public EnterRoomFailedTask(MeetingRoom.EnterRoomTask listener) {
        this.listener = listener;
    }

    public final void run() {
        for (MeetingListener it : listener.owner.getListeners()) {
            it.onEnterRoomFailed();
        }
    }
}
