/*
 * On tap, opens the live room given by the item's liveBasicVo.liveId. The navigation carries the
 * category of the page source that the AnchorItemFactory reports at the moment of the click.
 */
package app.live.list.items;

import android.view.View;

import com.selmetix.midavex.live.anchor.api.data.AnchorItem;

import app.dispatch.NavigatorProvider;

/**
 * 直播按钮：打开主播的直播间，并带上页面来源
 */
public final class AnchorLiveClickListener implements View.OnClickListener {
    public final AnchorItem anchorData;

    public final AnchorItemFactory fragment;

    public AnchorLiveClickListener(AnchorItem anchorData, AnchorItemFactory fragment) {
        this.anchorData = anchorData;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnchorItem data = anchorData;

        // liveBasicVo must be non-null by the time of the click, since its liveId is read without
        // a check.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(view.getContext(), data.liveBasicVo.liveId, fragment.getPageSource().getCategory());
    }
}
