/*
 * Calls the peer navigator's openAnchorInst with the integer held in the clicked view's tag and
 * false as the last argument.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.dispatch.NavigatorProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ViewerCountClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public ViewerCountClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        Object tag = view.getTag();
        Integer num = tag instanceof Integer ? (Integer) tag : null;
        if (num != null) {
            int intValue = num.intValue();
            // The context comes from the summary info view, not the clicked view; a tag that is
            // not an Integer does nothing.
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator()
                    .openAnchorInst(liveSummaryInfoView.getContext(), intValue, false);
        }
    }
}
