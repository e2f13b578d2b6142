/*
 * Contract for a view covering loading, hint, input text and length, member state and list, online
 * count, dialogs, toasts and errors, keyboard control, title, room info and share entry. It
 * extends RtcActivityView, so implementers also supply the activity, meeting status and progress
 * calls.
 */
package meeting.view.contract;

import android.view.View;

import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.midavex.api.MeetingRoomInfo;

import java.util.List;

import app.meeting.signal.IntPair;

import rtc.api.command.ICommandMessage;
import rtc.api.command.IShowMessage;
import rtc.api.data.MeetingMember;

public interface JoinSheetView extends RtcActivityView {
    void setLoading(boolean result);

    void finishPage();

    void setInputLength(int number);

    void setHint(String hint);

    void setMemberState(MeetingMember member, boolean isReady);

    void setMemberList(int totalSize, List<IntPair> members);

    void setInputState(int type, boolean online);

    void showTipsDialog(TipsDialogBuilder builder);

    void setOnlineCount(int progress);

    void handleCommand(ICommandMessage message);

    /**
     * Returns the raw VideoGridView type, just as getPresenter returns a raw ZoomView, so callers
     * get no presenter type checks.
     */
    VideoGridView getVideoView();

    void postDelayedTask(Runnable run);

    void showDialog(IShowMessage msg);

    void showToast(String message);

    void showMessage(String msg);

    void setPageTitle(String title);

    void showError(String errMessage);

    void showKeyboard();

    void dismissKeyboard();

    View getInputView();

    void setEnabled(boolean enabled);

    ZoomView getPresenter();

    void setInputText(String text);

    void showRoomInfo(MeetingRoomInfo roomInfo, int size);

    void showShareEntry(boolean show);

    void setActiveSpeaker(MeetingMember speaker);
}
