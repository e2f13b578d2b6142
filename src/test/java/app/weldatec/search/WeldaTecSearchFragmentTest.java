package app.weldatec.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.meeting.RtcMeetingActivity;
import com.selmetix.midavex.meeting.RtcMeetingActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selmetix.lib.active.weldatec.data.WeldaTecDataHelper;

import app.chatroom.ui.MeetingChatPanel;
import app.login2.AccountManager;
import app.res.common.ViewIds;
import rtc.api.data.login.Info;
import rtc.meeting.RoomManager;
import stubs.backend.BackendStandIn;

/** The securities search of a meeting's chat: its button opens the search page, whose typed keyword lists the backend's matches over its input. */
@RunWith(RobolectricTestRunner.class)
public class WeldaTecSearchFragmentTest {

    @Test
    public void aMemberSearchesSecuritiesFromTheMeetingChat() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The record's title and windcode are what the result row shows, joined by a space.
        backend.table("windSearch").put("w1", JSONObject.parseObject("{category:'corplist',title:'Harbor Shipping',sitename:'http://corp.invalid/index.html#/corp/77',windcode:'HS01'}"));
        // the account's function permits let it search
        int permit = AccountManager.INSTANCE.functionConfig.wficCode;
        // The previous wficCode is kept in permit and put back in finally.
        AccountManager.INSTANCE.functionConfig.wficCode = 0;
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false, 10);
        try {
            MeetingChatPanel chat = activity.meetingPresenter.chatManager;
            // The button shows only with the permit set above, so visibility is checked before
            // clicking.
            assertEquals(View.VISIBLE, chat.weldaTecButton.getVisibility());
            chat.weldaTecButton.performClick();
            // Idling runs the fragment transaction so the search page can be found by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            WeldaTecSearchFragment search = (WeldaTecSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("WeldaTecFragment");

            search.searchInput.setText("harbor");
            // Polls until the popup is showing with exactly one row, the seeded record matching
            // "harbor".
            RtcMeetingActivityTest.await(() -> search.searchPopup.isShowing() && search.searchAdapter.getItemCount() == 1);
            // A measure and layout pass at 480 by 400 makes the RecyclerView create its row views,
            // so getChildAt(0) has something to return.
            search.searchResultList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            search.searchResultList.layout(0, 0, 480, 400);
            assertEquals("Harbor Shipping HS01", ((TextView) search.searchResultList.getChildAt(0).findViewById(ViewIds.rtc_smart_wind_search_item_name)).getText().toString());
            search.searchPopup.dismiss();
        } finally {
            // the stand-in is shared by the tests of this JVM
            backend.table("windSearch").remove("w1");
            AccountManager.INSTANCE.functionConfig.wficCode = permit;
            // leave runs in finally, so the meeting is exited even when an assertion fails.
            RtcMeetingActivityTest.leave(activity);
        }
    }

    @Test
    public void anEarlierSearchShowsAsTheUsersOwnMessageUnderTheUsersName() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        // The signed-in account is swapped for one named Ann, whose name the history row must
        // show, and the previous one is put back in finally.
        Info previous = AccountManager.INSTANCE.accountInfo;
        Info account = new Info();
        account.name = "Ann";
        account.areaCode = "86";
        AccountManager.INSTANCE.accountInfo = account;
        int permit = AccountManager.INSTANCE.functionConfig.wficCode;
        AccountManager.INSTANCE.functionConfig.wficCode = 0;
        RtcMeetingActivity activity = RtcMeetingActivityTest.enter(backend, false, 10);
        // The room id is read after entering, since the saved search is stored under it.
        int room = RoomManager.SingletonHolder.INSTANCE.getRoomInfo().rtcRoomId;
        try {
            // The search is saved before the button is clicked, so the page finds it when it
            // opens.
            WeldaTecDataHelper.saveSearchRecord(room, "Harbor Shipping HS01", "http://corp.invalid/index.html#/corp/77");
            activity.meetingPresenter.chatManager.weldaTecButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            WeldaTecSearchFragment search = (WeldaTecSearchFragment) activity.getSupportFragmentManager().findFragmentByTag("WeldaTecFragment");

            // The layout pass makes the list bind rows so findViewHolderForAdapterPosition can
            // return a holder for the last position.
            search.chatRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            search.chatRecyclerView.layout(0, 0, 480, 400);
            // a group of recent searches from the backend may stand above it
            View row = search.chatRecyclerView.findViewHolderForAdapterPosition(search.historyAdapter.getItemCount() - 1).itemView;
            assertEquals("Harbor Shipping HS01", ((TextView) row.findViewById(ViewIds.rtc_chat_msg)).getText().toString());
            assertEquals("Ann", ((TextView) row.findViewById(ViewIds.rtc_chat_name)).getText().toString());
        } finally {
            // Clearing the room's records keeps this search out of later tests that use the same
            // room id.
            WeldaTecDataHelper.clearMeetingRecord(room);
            AccountManager.INSTANCE.functionConfig.wficCode = permit;
            AccountManager.INSTANCE.accountInfo = previous;
            RtcMeetingActivityTest.leave(activity);
        }
    }
}
