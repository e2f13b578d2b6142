/*
 * Handles a long press on a subtitle line. When a pending subtitle exists, it shows a correction
 * popup below the row and binds the row's joined text and time range to a CorrectionClickListener.
 * It also marks search as open and posts message 2 to the fragment's handler with a 5 s delay.
 * PopupDismissListener undoes the flag, the message and the selection when the popup closes. The
 * row is marked selected and an event is reported through the handle.
 */
package live.room.subtitle.listener;

import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;
import com.selmetix.lib.player.subtitle.bean.SubtitleItem;
import com.selmetix.lib.pui.popwindow.PopWindowUtils;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAISubtitleFragment;
import com.selmetix.midavex.live.room.ui.bottom.subtitle.LiveAiSubtitleAdapter;

import java.util.Collection;

import kotlin.Pair;

import live.R;
import j.k.h.e.o0.liveroom.LiveRoomView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class SubtitleLongClickListener implements AdapterView.OnItemLongClickListener {
    public final LiveAISubtitleFragment fragment;

    public SubtitleLongClickListener(LiveAISubtitleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LiveAISubtitleFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Object item = parent.getAdapter().getItem(position);
        // Rows that are not subtitles skip the popup and the selection, but the event below is
        // still reported and the press is still consumed.
        SubtitleItem subtitleItem = item instanceof SubtitleItem ? (SubtitleItem) item : null;
        if (subtitleItem != null) {
            SubtitleInfo subtitleInfo = fragment.getAiSubtitleViewModel().getPendingSubtitle().getValue();
            // Without a pending subtitle there is no id to pass to the correction listener, so no
            // popup is shown, yet the row is still selected.
            if (subtitleInfo != null) {
                Intrinsics.checkNotNullExpressionValue(view, "v");
                Collection titles = subtitleItem.titles;
                boolean noTitles;
                if (titles != null && !titles.isEmpty()) {
                    noTitles = false;
                } else {
                    noTitles = true;
                }

                // Titles ["Hi", "there"] give "Hi\nthere"; null or empty titles give an empty
                // string.
                final String correctText = noTitles ? "" : TextUtils.join("\n", subtitleItem.titles);
                final long startTime = subtitleItem.start;
                final long endTime = subtitleItem.end;
                View mPopView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.layout_correct_error, null);
                Intrinsics.checkNotNullExpressionValue(mPopView, "from(context).inflate(R.layout.layout_correct_error, null)");
                // Set before the popup shows; PopupDismissListener sets it back to false.
                fragment.setSearchOpen(true);
                fragment.popupWindow = PopWindowUtils.showBelowCenterPopWindow(fragment.getActivity(), view, mPopView);
                // message 2 fires after 5 s unless the popup is dismissed before
                Handler handler = fragment.handler;
                handler.sendMessageDelayed(handler.obtainMessage(2), 5000L);
                PopupWindow popupWindow = fragment.popupWindow;
                if (popupWindow != null) {
                    // The dismiss listener cancels message 2, clears the flag and resets the
                    // selection set below.
                    popupWindow.setOnDismissListener(new PopupDismissListener(fragment));
                }

                mPopView.setOnClickListener(new CorrectionClickListener(fragment,
                        subtitleInfo.id, correctText, startTime, endTime));
            }

            LiveAiSubtitleAdapter adapter = fragment.getSubtitleAdapter();
            // Stored one lower than the list position: a long press on position 3 sets
            // selectedPosition to 2.
            adapter.selectedPosition = position - 1;
            adapter.notifyDataSetChanged();
        }

        LiveRoomView handle = fragment.getHandle();
        if (handle != null) {
            handle.reportEvent("922603190524", MapsKt.mapOf(new Pair<>("Page", "AI文稿")));
        }

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
