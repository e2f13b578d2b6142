/*
 * Click listener that opens the live-room search screen through the shared peer navigator, passing
 * the roadshow fragment's context and an empty query.
 */
package app.home;

import android.view.View;


import app.dispatch.NavigatorProvider;

public final class FragmentClickListener implements View.OnClickListener {
    public final RoadshowFragment fragment;

    public FragmentClickListener(RoadshowFragment roadshowFragment) {
        this.fragment = roadshowFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(fragment.getContext(), "");
    }
}
