/*
 * Opens an anchor's page on tap: the anchorId from the held AnchorItem goes to the shared peer
 * navigator, along with the clicked view's context.
 */
package app.live.list.items;

import android.view.View;

import com.selmetix.midavex.live.anchor.api.data.AnchorItem;

import app.dispatch.NavigatorProvider;

/**
 *  点击主播条目：按anchorId打开主播页面
 */
public final class AnchorDataClickListener implements View.OnClickListener {

    public final AnchorItem anchorData;

    public AnchorDataClickListener(AnchorItem anchorData) {
        this.anchorData = anchorData;
    }

    @Override
    public final void onClick(View view) {
        AnchorItem data = anchorData;
        // The navigator is fetched through the instance holder on every click rather than kept in
        // a field; false is passed as the third argument.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openAnchorInst(view.getContext(), data.anchorId, false);
    }
}
