package app.weldatec.search;

import android.view.View;

import app.chatroom.ui.MeetingChatPanel;

public final class SearchBarClickListener implements View.OnClickListener {
    public final WeldaTecSearchFragment searchBar;

    public SearchBarClickListener(WeldaTecSearchFragment weldaTecSearchFragment) {
        this.searchBar = weldaTecSearchFragment;
    }

    @Override
    public final void onClick(View view) {
        WeldaTecSearchFragment weldaTecSearchFragment = this.searchBar;
        if (view == weldaTecSearchFragment.logoView) {
            weldaTecSearchFragment.popBackStackIfAny();
        }
        if (view == weldaTecSearchFragment.backButton) {
            weldaTecSearchFragment.popBackStackIfAny();
            ((MeetingChatPanel) weldaTecSearchFragment.listener).closeDrawer();
        }
    }
}
