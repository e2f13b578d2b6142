/*
 * Opens a common board page for the SimpleBoardItem tagged on the clicked view, navigating from
 * the speaker top view's context. It follows the same steps as HotBoardItemClick, but for the top
 * view.
 */
package app.analyst.speaker.top.listener;

import android.view.View;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.live.analyst.detail.widget.FamousSpeakerTopView;

import app.dispatch.NavigatorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BoardItemClick implements View.OnClickListener {
    public final FamousSpeakerTopView topView;

    public BoardItemClick(FamousSpeakerTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(topView, "this$0");
        Object tag = view.getTag();
        // Any tag that is not a SimpleBoardItem is dropped, so the click does nothing rather than
        // throwing on the cast.
        if (!(tag instanceof SimpleBoardItem)) {
            tag = null;
        }
        SimpleBoardItem simpleBoardItem = (SimpleBoardItem) tag;
        if (simpleBoardItem != null) {
            NavigatorProvider provider = NavigatorProvider.InstanceHolder.instance;
            provider.getMainNavigator().openCommonBoard(topView.getContext(), simpleBoardItem.specialListId, simpleBoardItem.type, simpleBoardItem.rankingType, simpleBoardItem.rankingTypeParam);
        }
    }
}
