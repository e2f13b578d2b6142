/*
 * Click listener that opens the live-room search screen through the shared peer navigator, passing
 * the home fragment's hosting activity and an empty query.
 */
package app.home;

import android.view.View;


import app.dispatch.NavigatorProvider;

public final class ActivityClickListener implements View.OnClickListener {
    public final HomeMainFragment fragment;

    public ActivityClickListener(HomeMainFragment homeMainFragment) {
        this.fragment = homeMainFragment;
    }

    @Override
    public final void onClick(View view) {
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openSearchLiveRoom(fragment.getActivity(), "");
    }
}
