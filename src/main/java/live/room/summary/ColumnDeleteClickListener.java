/*
 * Dialog button handler bound to one column entry. When pressed, it passes that entry's liveId and
 * the shared static page tracking info to the summary callback's onOptionSelected.
 */
package live.room.summary;

import android.content.DialogInterface;

import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnDeleteClickListener implements DialogInterface.OnClickListener {
    public final LiveSummaryInfoView infoView;
    public final LiveColumnListBean columnBean;

    public ColumnDeleteClickListener(LiveSummaryInfoView liveSummaryInfoView, LiveColumnListBean liveColumnListBean) {
        this.infoView = liveSummaryInfoView;
        this.columnBean = liveColumnListBean;
    }

    /**
     * The which argument is ignored, so any dialog button wired to this listener triggers the same
     * call.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        LiveColumnListBean liveColumnListBean = this.columnBean;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        // Both captured values are checked for null on each click, not at construction.
        Intrinsics.checkNotNullParameter(liveColumnListBean, "$liveColumnListBean");
        LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
        if (liveSummaryView != null) {
            liveSummaryView.onOptionSelected(liveColumnListBean.liveId, LiveSummaryInfoView.pageTrackInfo);
        }
    }
}
