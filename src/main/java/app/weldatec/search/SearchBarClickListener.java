/*
 * Handles clicks on the search bar's logo and back button. Both pop the back stack; the back
 * button also closes the drawer through the fragment's listener, which it casts to
 * MeetingChatPanel.
 */
package app.weldatec.search;

import android.view.View;

import app.chatroom.ui.MeetingChatPanel;

public final class SearchBarClickListener implements View.OnClickListener {
    public final WeldaTecSearchFragment searchBar;

    public SearchBarClickListener(WeldaTecSearchFragment searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onClick(View view) {
        if (view == searchBar.logoView) {
            searchBar.popBackStackIfAny();
        }
        // Any other view matches neither check and does nothing.
        if (view == searchBar.backButton) {
            searchBar.popBackStackIfAny();
            ((MeetingChatPanel) searchBar.listener).closeDrawer();
        }
    }
}
