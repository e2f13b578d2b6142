/*
 * Opens a common board page for the SimpleBoardItem that a list item stored as the clicked view's
 * tag. Navigation starts from the owning item view's context.
 */
package app.analyst.speaker.list.listener;

import android.view.View;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView;

import app.dispatch.NavigatorProvider;

import kotlin.jvm.internal.Intrinsics;

public final class HotBoardItemClick implements View.OnClickListener {
    public final HotSpeakerListItemView itemView;

    public HotBoardItemClick(HotSpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Object tag = view.getTag();
        // A tag of any other type, or no tag, is treated as absent. The click then does nothing
        // instead of failing on the cast below.
        if (!(tag instanceof SimpleBoardItem)) {
            tag = null;
        }
        SimpleBoardItem simpleBoardItem = (SimpleBoardItem) tag;
        if (simpleBoardItem != null) {
            NavigatorProvider.InstanceHolder instanceHolder = null;
            NavigatorProvider provider = NavigatorProvider.InstanceHolder.instance;
            // All four board fields are forwarded unchanged. The item view's context, not the
            // clicked child's, is handed to the navigator.
            provider.getMainNavigator().openCommonBoard(itemView.getContext(), simpleBoardItem.specialListId, simpleBoardItem.type, simpleBoardItem.rankingType, simpleBoardItem.rankingTypeParam);
        }
    }
}
