/*
 * Sends a command message to one target user in a meeting room and waits for that user to answer
 * with a command of the expected type, retrying once. sendCommand registers the task as a command
 * handler on the MeetingRoom singleton and sends; each successful send schedules a 3000 ms check
 * on the main-looper handler. The first check resends, the second reports failure. A matching
 * reply, a send error or the second check ends the task through release, which cancels pending
 * checks and unregisters the handler.
 */
package meeting.remotecommand;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import app.command.CommandHandler;
import app.im.tim.MeetingRoom;
import app.log.LogFacade;

import java.util.Iterator;

import rtc.api.command.ICommandMessage;
import rtc.api.command.RtcMessage;
import rtc.api.data.RoomInfo;

import rtc.meeting.Callback2;

public class RemoteOperationTask implements Handler.Callback, CommandHandler {
    private static final int WHAT_FIRST_ATTEMPT = 1;
    private static final int WHAT_SECOND_ATTEMPT = 2;
    private static final int ATTEMPT_INTERVAL = 3000; // ms
    public final RoomInfo roomInfo;
    public final String roomId;
    public final int targetUserId;
    public final String expectedType;
    public final RemoteOperationCallback callback;
    /**
     * Runs handleMessage on the main thread, so the retry and failure checks are delivered there.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Set only once a matching reply arrives; a check that fires after that just releases without
     * retrying or reporting.
     */
    public boolean finished = false;

    /**
     * The callback may be null, and every call site checks it before notifying.
     */
    public interface RemoteOperationCallback {
        void onSuccess();
        void onAttemptFailed(int attempt); // 1: 发送失败, 2: 两次尝试后仍无响应
        void onRetry();
    }

    public RemoteOperationTask(RoomInfo roomInfo, String roomId,
       String type, int targetUserId, RemoteOperationCallback callback) {
        this.roomInfo = roomInfo;
        this.roomId = roomId;
        this.expectedType = type;
        this.targetUserId = targetUserId;
        this.callback = callback;
    }

    @Override
    public void handleCommand(ICommandMessage message) {
        //判断command的type, 以及fromUserId是否符合预期
        if (message.getFromUserId() == targetUserId) {
            String type = message.getType();
            // Replies from the target with another type, or a null type, are ignored and the
            // pending checks keep running.
            if (type != null && type.equals(expectedType)) {
                LogFacade.infoWithTag("RemoteOperationTask", "success: " + message);
                finished = true;
                if (callback != null) {
                    callback.onSuccess();
                }
                release();
            }
        }
    }

    public void sendCommand() {
        MeetingRoom roomService = MeetingRoom.getInstance();
        // The contains check keeps repeated sendCommand calls from registering this task twice.
        if (!roomService.commandHandlers.contains(this)) {
            roomService.commandHandlers.add(this);
        }
        Callback2 callback = new Callback2() {
            @Override
            public void onSuccess(Object result) {
                LogFacade.errorWithTag("RemoteOperationTask", "send command success first attempt: " + result);
                //delay 启动第二次尝试
                handler.sendMessageDelayed(handler.obtainMessage(WHAT_FIRST_ATTEMPT), ATTEMPT_INTERVAL);
            }

            @Override
            public void onError(String module, int code, String message) {
                LogFacade.errorWithTag("RemoteOperationTask", "send command fail first attempt: " + message + " : " + code);
                if (RemoteOperationTask.this.callback != null) {
                    RemoteOperationTask.this.callback.onAttemptFailed(WHAT_FIRST_ATTEMPT);
                }
                release();
            }
        };
        RtcMessage msg = RtcMessage.create(roomInfo, roomId, targetUserId, false);
        MeetingRoom.getInstance().sendImMessage(msg, callback);
    }

    /**
     * Cancels both checks, then removes this task from commandHandlers by identity, stopping after
     * the first match.
     */
    public final void release() {
        handler.removeMessages(WHAT_FIRST_ATTEMPT);
        handler.removeMessages(WHAT_SECOND_ATTEMPT);
        MeetingRoom roomService = MeetingRoom.getInstance();
        CommandHandler handler = this;
        for (Iterator<CommandHandler> ite = roomService.commandHandlers.iterator(); ite.hasNext(); ) {
            CommandHandler sub = ite.next();
            if (sub == handler) {
                ite.remove();
                break;
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (finished) {
            finished = true;
            release();
            return true;
        }

        switch (msg.what) {
            case WHAT_FIRST_ATTEMPT: {
                if (callback != null) {
                    callback.onRetry();
                }
                //执行第二次尝试
                Callback2 callback = new Callback2() {
                    @Override
                    public void onSuccess(Object result) {
                        LogFacade.errorWithTag("RemoteOperationTask", "send command success second attempt: " + result);
                        handler.sendMessageDelayed(handler.obtainMessage(WHAT_SECOND_ATTEMPT), ATTEMPT_INTERVAL);
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LogFacade.errorWithTag("RemoteOperationTask", "send command fail second attempt: " + errMsg + " : " + errCode);
                        if (RemoteOperationTask.this.callback != null) {
                            // A failed resend also reports attempt 1, the send-failure code, not
                            // 2.
                            RemoteOperationTask.this.callback.onAttemptFailed(WHAT_FIRST_ATTEMPT);
                        }
                        release();
                    }
                };
                RtcMessage rtcMessage = RtcMessage.create(roomInfo, roomId, targetUserId, false);
                MeetingRoom.getInstance().sendImMessage(rtcMessage, callback);
                break;
            }

            case WHAT_SECOND_ATTEMPT: {
                //两次尝试都失败
                LogFacade.errorWithTag("RemoteOperationTask", "fail after attempt two times");
                if (callback != null) {
                    // Code 2 here means both sends went through but no matching reply came back.
                    callback.onAttemptFailed(WHAT_SECOND_ATTEMPT);
                }
                release();
                break;
            }
        }
        return true;
    }
}
