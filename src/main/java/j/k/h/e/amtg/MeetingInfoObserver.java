/*
 * Fills the meeting panel of MediaInfoTmFragment from an observed DownloadItem. The title goes
 * into amtg_meeting_name, the "ai_meeting_code" extra into amtg_meeting_code, and the item's path
 * field, read as a start time, into amtg_meeting_time. A null item changes nothing. An empty code
 * or time sets its row to "" rather than changing its visibility. Each lookup is skipped when the
 * fragment has no view.
 */
package j.k.h.e.amtg;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.log2.CollectionUtils2;
import app.calendar.DateUtils;
import app.live.nav.IdRes2;
import app.live.nav.StringResources;
import live.amtg.download.model.DownloadItem;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingInfoObserver implements Observer {
    public final MediaInfoTmFragment owner;

    public MeetingInfoObserver(MediaInfoTmFragment mediaInfoTmFragment) {
        this.owner = mediaInfoTmFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MediaInfoTmFragment mediaInfoTmFragment = this.owner;
        DownloadItem downloadItem = (DownloadItem) value;
        Intrinsics.checkNotNullParameter(mediaInfoTmFragment, "this$0");
        if (downloadItem != null) {
            View root = mediaInfoTmFragment.getView();
            TextView timeView = null;
            TextView nameView = (TextView) (root == null ? null : root.findViewById(IdRes2.amtg_meeting_name));
            if (nameView != null) {
                nameView.setText(downloadItem.title);
            }
            // The "" default sends a missing extra to the clearing branch, as does a null value
            // stored under the key.
            String meetingCode = downloadItem.extras.getString("ai_meeting_code", "");
            if (!(meetingCode == null || meetingCode.length() == 0)) {
                View codeRoot = mediaInfoTmFragment.getView();
                TextView codeView = (TextView) (codeRoot == null ? null : codeRoot.findViewById(IdRes2.amtg_meeting_code));
                if (codeView != null) {
                    Context context = codeView.getContext();
                    int prefixRes = StringResources.lib_live_amtg_meeting_code_prefix;
                    Object[] formatArgs = new Object[1];
                    Intrinsics.checkNotNullExpressionValue(meetingCode, "meetingCode");
                    Intrinsics.checkNotNullParameter(meetingCode, "input");
                    // Split known meeting code lengths into three dash-separated groups
                    switch (meetingCode.length()) {
                        case 9:
                            String head = CollectionUtils2.head(meetingCode, 3);
                            meetingCode = head + '-' + CollectionUtils2.tailFrom(CollectionUtils2.head(meetingCode, 6), 3) + '-' + CollectionUtils2.tailFrom(meetingCode, 6);
                            break;
                        case 10:
                            String head2 = CollectionUtils2.head(meetingCode, 3);
                            meetingCode = head2 + '-' + CollectionUtils2.tailFrom(CollectionUtils2.head(meetingCode, 6), 3) + '-' + CollectionUtils2.tailFrom(meetingCode, 6);
                            break;
                        case 11:
                            String head3 = CollectionUtils2.head(meetingCode, 3);
                            meetingCode = head3 + '-' + CollectionUtils2.tailFrom(CollectionUtils2.head(meetingCode, 7), 3) + '-' + CollectionUtils2.tailFrom(meetingCode, 7);
                            break;
                        default:
                            break;
                    }
                    // The regrouped code, or the raw code for other lengths, fills the single
                    // format argument of lib_live_amtg_meeting_code_prefix.
                    formatArgs[0] = meetingCode;
                    codeView.setText(context.getString(prefixRes, formatArgs));
                }
            } else {
                View codeRoot = mediaInfoTmFragment.getView();
                TextView codeView = (TextView) (codeRoot == null ? null : codeRoot.findViewById(IdRes2.amtg_meeting_code));
                if (codeView != null) {
                    // Cleared rather than left alone, so the code of a previous item does not stay
                    // on screen.
                    codeView.setText("");
                }
            }
            String startTime = downloadItem.path;
            if (!(startTime == null || startTime.length() == 0)) {
                View timeRoot = mediaInfoTmFragment.getView();
                TextView startTimeView = (TextView) (timeRoot == null ? null : timeRoot.findViewById(IdRes2.amtg_meeting_time));
                if (startTimeView != null) {
                    // DateUtils.formatUtcPattern turns path into yyyy-MM-dd HH:mm text, which
                    // fills the argument of lib_live_amtg_meeting_start_time.
                    startTimeView.setText(startTimeView.getContext().getString(StringResources.lib_live_amtg_meeting_start_time, DateUtils.formatUtcPattern(downloadItem.path, "yyyy-MM-dd HH:mm")));
                }
            } else {
                View timeRoot = mediaInfoTmFragment.getView();
                if (timeRoot != null) {
                    timeView = (TextView) timeRoot.findViewById(IdRes2.amtg_meeting_time);
                }
                if (timeView != null) {
                    // Emptied for the same reason as the code row, so an old start time does not
                    // show for a new item.
                    timeView.setText("");
                }
            }
        }
    }
}
