/*
 * Applies a meeting detail reply to MeetingDetailViewModel. It publishes the response and its
 * custom-mic flag, and copies the creator name into the current enter info.
 */
package app.meeting.detail.listeners;

import com.selmetix.lib.active.data.EnterInfo;
import com.selmetix.midavex.meeting.data.MeetingDetailResponse;

import app.callback.Reporter;
import app.log.LogFacade;

public class MeetingDetailCallback implements Reporter {
    public final MeetingDetailViewModel viewModel;

    public MeetingDetailCallback(MeetingDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object result) {
        MeetingDetailResponse meetingDetailResponse = (MeetingDetailResponse) result;
        LogFacade.errorWithTag(viewModel.logTag, "queryDatail enableCustomMic:" + meetingDetailResponse.enableCustomMic);
        // postValue may be called from any thread; observers receive the values on the main
        // thread.
        viewModel.detailResponse.postValue(meetingDetailResponse);
        viewModel.enableCustomMic.postValue(meetingDetailResponse.enableCustomMic);
        // Without an existing enter info, the creator name stays only in the posted response.
        if (viewModel.enterInfo.getValue() != null) {
            EnterInfo value = viewModel.enterInfo.getValue();
            value.creatorName = meetingDetailResponse.creatorName;
            // The object was changed in place, and posting it again is what makes observers see
            // the new creator name.
            viewModel.enterInfo.postValue(value);
        }
    }

    @Override
    public void error(String msg) {
    }
}
