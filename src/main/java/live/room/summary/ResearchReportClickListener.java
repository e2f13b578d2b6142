/*
 * Opens a research report link. The LinkData stored in the clicked view's tag is logged with its
 * report id and then handed to the summary callback's openLink.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.lib.active.weldatec.data.LinkData;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.log.LogFacade;
import kotlin.jvm.internal.Intrinsics;

public final class ResearchReportClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ResearchReportClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        Object tag = view.getTag();
        LinkData linkData = tag instanceof LinkData ? (LinkData) tag : null;
        if (linkData != null) {
            // Logged at error level under the summary view's tag before the callback check, so the
            // click is logged even when no callback is set.
            LogFacade.errorWithTag("LiveSummaryInfoView", Intrinsics.stringPlus("on researchClick: ", linkData.getResearchReportId()));
            LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
            if (liveSummaryView != null) {
                liveSummaryView.openLink(linkData);
            }
        }
    }
}
