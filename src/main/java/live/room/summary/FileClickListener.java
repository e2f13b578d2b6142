/*
 * Opens a converted file when its view is clicked by passing the LiveConvertedFile stored in the
 * view's tag to the summary callback's showFile.
 */
package live.room.summary;

import android.view.View;

import com.selmetix.midavex.live.room.api.data.LiveConvertedFile;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class FileClickListener implements View.OnClickListener {
    public final LiveSummaryInfoView infoView;

    public FileClickListener(LiveSummaryInfoView liveSummaryInfoView) {
        this.infoView = liveSummaryInfoView;
    }

    @Override
    public final void onClick(View view) {
        LiveSummaryInfoView liveSummaryInfoView = this.infoView;
        Intrinsics.checkNotNullParameter(liveSummaryInfoView, "this$0");
        Object tag = view.getTag();
        // A tag of any other type, or none, makes the click a no-op; the callback is consulted
        // only after a file is found.
        LiveConvertedFile liveConvertedFile = tag instanceof LiveConvertedFile ? (LiveConvertedFile) tag : null;
        if (liveConvertedFile != null) {
            LiveSummaryView liveSummaryView = liveSummaryInfoView.summaryCallback;
            if (liveSummaryView != null) {
                liveSummaryView.showFile(liveConvertedFile);
            }
        }
    }
}
