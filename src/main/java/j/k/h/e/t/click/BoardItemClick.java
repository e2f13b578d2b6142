/*
 * Click handler that reads a SimpleBoardItem from the clicked view's tag and opens the common
 * board screen with its list id, type, ranking type and ranking parameter. A missing or foreign
 * tag does nothing.
 */
package j.k.h.e.t.click;

import android.view.View;

import com.selmetix.lib.active.billboard.api.data.SimpleBoardItem;

import app.dispatch.NavigatorProvider;

public final class BoardItemClick implements View.OnClickListener {
    public static final BoardItemClick INSTANCE = new BoardItemClick();

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Object tag = it.getTag();
        if (!(tag instanceof SimpleBoardItem)) {
            tag = null;
        }
        SimpleBoardItem item = (SimpleBoardItem) tag;
        if (item != null) {
            NavigatorProvider.InstanceHolder.instance.getMainNavigator().openCommonBoard(it.getContext(), item.specialListId, item.type, item.rankingType, item.rankingTypeParam);
        }
    }
}
