/*
 * Shared, stateless click handler for board labels. It reads the SimpleBoardItem that
 * AnchorDetailTopObserver stored as the view tag, then opens the common board through the main
 * navigator with that item's id, type and ranking fields.
 */
package j.k.h.e.anchor.viewmodel;

import android.view.View;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;

import app.dispatch.NavigatorProvider;

public final class BoardItemClickListener implements View.OnClickListener {
    public static final BoardItemClickListener instance = new BoardItemClickListener();

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        // A tag of any other type, or no tag, is ignored.
        SimpleBoardItem simpleBoardItem = tag instanceof SimpleBoardItem ? (SimpleBoardItem) tag : null;
        if (simpleBoardItem != null) {
            NavigatorProvider.InstanceHolder.instance.getMainNavigator().openCommonBoard(view.getContext(), simpleBoardItem.specialListId, simpleBoardItem.type, simpleBoardItem.rankingType, simpleBoardItem.rankingTypeParam);
        }
    }
}
