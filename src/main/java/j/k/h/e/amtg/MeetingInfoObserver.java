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

/**
 * Shows the meeting name, a dash-grouped meeting code and the start time for each DownloadItem. A
 * null item is ignored.
 */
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
            View view = mediaInfoTmFragment.getView();
            TextView textView = null;
            TextView textView2 = (TextView) (view == null ? null : view.findViewById(IdRes2.amtg_meeting_name));
            if (textView2 != null) {
                textView2.setText(downloadItem.title);
            }
            String string = downloadItem.extras.getString("ai_meeting_code", "");
            if (!(string == null || string.length() == 0)) {
                View view2 = mediaInfoTmFragment.getView();
                TextView textView3 = (TextView) (view2 == null ? null : view2.findViewById(IdRes2.amtg_meeting_code));
                if (textView3 != null) {
                    Context context = textView3.getContext();
                    int prefixRes = StringResources.lib_live_amtg_meeting_code_prefix;
                    Object[] formatArgs = new Object[1];
                    Intrinsics.checkNotNullExpressionValue(string, "meetingCode");
                    Intrinsics.checkNotNullParameter(string, "input");
                    // Split known meeting code lengths into three dash-separated groups
                    switch (string.length()) {
                        case 9:
                            String head = CollectionUtils2.head(string, 3);
                            string = head + '-' + CollectionUtils2.tailFrom(CollectionUtils2.head(string, 6), 3) + '-' + CollectionUtils2.tailFrom(string, 6);
                            break;
                        case 10:
                            String head2 = CollectionUtils2.head(string, 3);
                            string = head2 + '-' + CollectionUtils2.tailFrom(CollectionUtils2.head(string, 6), 3) + '-' + CollectionUtils2.tailFrom(string, 6);
                            break;
                        case 11:
                            String head3 = CollectionUtils2.head(string, 3);
                            string = head3 + '-' + CollectionUtils2.tailFrom(CollectionUtils2.head(string, 7), 3) + '-' + CollectionUtils2.tailFrom(string, 7);
                            break;
                        default:
                            break;
                    }
                    formatArgs[0] = string;
                    textView3.setText(context.getString(prefixRes, formatArgs));
                }
            } else {
                View view3 = mediaInfoTmFragment.getView();
                TextView textView4 = (TextView) (view3 == null ? null : view3.findViewById(IdRes2.amtg_meeting_code));
                if (textView4 != null) {
                    // Clearing the text keeps a code from a previous item from staying on screen
                    // when the new item has none.
                    textView4.setText("");
                }
            }
            String startTime = downloadItem.path;
            // The start time is formatted from path through formatUtcPattern. An empty or null
            // path clears the row.
            if (!(startTime == null || startTime.length() == 0)) {
                View view4 = mediaInfoTmFragment.getView();
                TextView textView5 = (TextView) (view4 == null ? null : view4.findViewById(IdRes2.amtg_meeting_time));
                if (textView5 != null) {
                    textView5.setText(textView5.getContext().getString(StringResources.lib_live_amtg_meeting_start_time, DateUtils.formatUtcPattern(downloadItem.path, "yyyy-MM-dd HH:mm")));
                }
            } else {
                View view5 = mediaInfoTmFragment.getView();
                if (view5 != null) {
                    textView = (TextView) view5.findViewById(IdRes2.amtg_meeting_time);
                }
                if (textView != null) {
                    textView.setText("");
                }
            }
        }
    }
}
