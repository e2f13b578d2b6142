/*
 * Receives the guest list query result for a live room and moves its handling into tasks posted
 * with ThreadUtils.post. A status reply becomes a QueryByLiveTask, and a list becomes an
 * AddLiveRecordTask that also gets this object, the LiveStatus and the callback. The remaining
 * Reporter methods delegate to the CallbacksKt helpers with this instance.
 */
package app.live.roadshow.member.state;

import com.selmetix.lib.utils.thread.ThreadUtils;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

import rtc.meeting.Callback2;

public class LiveGuestListCallback implements Reporter {

    public final LiveRoomManager liveRoom;
    public final LiveStatus status;
    public final Callback2 callback;

    /**
     * The loading argument is stored as the callback that the posted tasks report to.
     */
    public LiveGuestListCallback(final LiveRoomManager liveRoom, final LiveStatus status, final Callback2 loading) {
        this.liveRoom = liveRoom;
        this.status = status;
        this.callback = loading;
    }

    @Override
    public void onStatus(final int code, final String msg) {
        ThreadUtils.post(new QueryByLiveTask(callback, code, msg));
    }

    @Override
    public void onList(final List list) {
        // The list reference is handed on as received, with no copy made here.
        ThreadUtils.post(new AddLiveRecordTask(this, list, status, callback));
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void call(Object value) {
        CallbacksKt.dispatch(this, value);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public void error(String message) {
        CallbacksKt.onFailure(this, message);
    }


}
