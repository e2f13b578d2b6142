package lib.rtc.call.meeting.drawer;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.pui.widget.BottomDrawerView;

import app.chatroom.ui.MeetingChatPanel;

/**
 * Joins the meeting room's bottom drawer and its chat panel: the drawer and the chat panel hold
 * each other, and closing the drawer closes the chat panel's drawer too.
 */
public class ChatDrawerListener implements BottomDrawerView.DrawerListener {

    public final FragmentActivity activity;
    public final ViewGroup rootLayout;
    public MeetingChatPanel chatPanel;

    public ChatDrawerListener(FragmentActivity activity, ViewGroup rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    @Override
    public void onDrawerClosed() {
        if (chatPanel != null && chatPanel.drawerOpen) {
            chatPanel.closeDrawer();
        }
    }

    @Override
    public void onDrawerOpened() {
    }
}
