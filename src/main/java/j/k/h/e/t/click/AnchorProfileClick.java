/*
 * Click handler that opens the anchor page for the AnchorItem stored as the clicked view's tag,
 * passing false as the last flag. Views without such a tag are ignored, and with no fields the one
 * INSTANCE can be shared.
 */
package j.k.h.e.t.click;

import android.view.View;

import com.selmetix.midavex.live.anchor.api.data.AnchorItem;

import app.dispatch.NavigatorProvider;

public final class AnchorProfileClick implements View.OnClickListener {
    public static final AnchorProfileClick INSTANCE = new AnchorProfileClick();

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Object tag = it.getTag();
        if (!(tag instanceof AnchorItem)) {
            tag = null;
        }
        AnchorItem item = (AnchorItem) tag;
        if (item != null) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(it.getContext(), item.anchorId, false);
        }
    }
}
