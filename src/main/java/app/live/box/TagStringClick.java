/*
 * Shared, stateless listener that opens the live room search, using the tapped view's String tag
 * as the query.
 */
package app.live.box;

import android.view.View;

import app.dispatch.NavigatorProvider;

public final class TagStringClick implements View.OnClickListener {
    public static final TagStringClick INSTANCE = new TagStringClick();

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        String tagString;
        if (tag instanceof String) {
            tagString = (String) tag;
        } else {
            tagString = null;
        }
        // A null or non-String tag is ignored, so no search screen opens.
        if (tagString != null) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(view.getContext(), tagString);
        }
    }
}
