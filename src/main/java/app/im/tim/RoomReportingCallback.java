/*
 * Reporter wrapper that forwards to a delegate and also records a meeting error when a status
 * comes back. The error entry is tied to the current RTC room from RoomManager and to the room id
 * given at construction. Results are cast to Ignored before forwarding, and the other Reporter
 * methods defer to CallbacksKt helpers.
 */
package app.im.tim;

import com.blankj.utilcode.util.Utils;
import com.selmetix.midavex.network.Ignored;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.meeting.errorupload.MeetingErrorMonitor;
import rtc.meeting.RoomManager;
import rtc.api.data.RoomInfo;

public class RoomReportingCallback implements Reporter {

    public final Reporter delegate;

    public final int roomId;

    public RoomReportingCallback(Reporter delegate, int roomId) {
        this.delegate = delegate;
        this.roomId = roomId;
    }

    @Override
    public void onStatus(int code, String message) {
        if (delegate != null) {
            delegate.onStatus(code, message);
        }
        // The monitor entry is written even when there is no delegate, but only while RoomManager
        // holds room info.
        RoomInfo roomInfo = RoomManager.SingletonHolder.INSTANCE.getRoomInfo();
        if (roomInfo != null) {
            MeetingErrorMonitor.INSTANCE.recordError(
                    Utils.getApp(), roomInfo.rtcRoomId, roomId, 3);
        }
    }

    @Override
    public void call(Object result) {
        if (delegate != null) {
            // A result of any other type fails this cast.
            delegate.call((Ignored) result);
        }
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
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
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
