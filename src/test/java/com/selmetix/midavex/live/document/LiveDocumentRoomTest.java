package com.selmetix.midavex.live.document;

import static com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;
import com.selmetix.midavex.live.detail.fullscreen.LiveFullScreenActivity;
import com.selmetix.midavex.live.detail.fullscreen.LivePlayerFullScreenFragment;
import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;
import com.selmetix.midavex.live.room.api.data.RoomMeta;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import app.live.roadshow.member.state.LiveRoomManager;
import app.main.module.live.R;
import j.k.h.e.o0.liveroom.LiveFileView;
import rtc.api.command.RtcMessage;
import rtc.meeting.Callback2;
import stubs.backend.BackendStandIn;
import stubs.stomp.StompRelay;

/** Courseware in the live room itself: the landscape view opened from the room's document page, a viewer following the speaker's page turn over the room's signalling, and the speaker sharing and turning a page. */
@RunWith(RobolectricTestRunner.class)
public class LiveDocumentRoomTest {

    /**
     * Flattens a fragment list depth first: each fragment is followed by all of its children,
     * recursively, so fragments nested at any depth are included.
     */
    private static List<Fragment> all(List<Fragment> fragments) {
        return fragments.stream().flatMap(f -> Stream.concat(Stream.of(f), all(f.getChildFragmentManager().getFragments()).stream()))
                .collect(Collectors.toList());
    }

    /**
     * Waits until some fragment of the type has a view, then returns the first such fragment in
     * depth-first order.
     */
    public static <T extends Fragment> T shown(W3CLiveDetailActivity room, Class<T> type) throws InterruptedException {
        await(() -> all(room.getSupportFragmentManager().getFragments()).stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(all(room.getSupportFragmentManager().getFragments()).stream().filter(f -> type.isInstance(f) && f.getView() != null).findFirst().get());
    }

    @After
    public void clearFiles() throws Exception {
        BackendStandIn.start().table("liveFile").clear();
    }

    @Test
    public void theDocumentPagesFullScreenButtonOpensTheLandscapeViewWhosePagesTurn() throws Exception {
        // Three converted pages, so the landscape pager must end up with three items.
        BackendStandIn.start().table("liveFile").put("8481", JSONObject.parseObject("{fileId:8481,liveId:7481,fileName:'Q4.pdf',"
                + "convertedFiles:[{objectId:'c0'},{objectId:'c1'},{objectId:'c2'}]}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7481, "Guidance day", 20, 1);
        LivePlayerFragment player = shown(room, LivePlayerFragment.class);
        await(() -> player.playerView != null && player.playerView.isPlaying());

        // Given document, the handle's showToast brings up the room's document list, which the
        // next line waits for.
        room.getLiveHandle().showToast("document");
        RecyclerView rows = shown(room, LiveDocumentListFragment.class).requireView().findViewById(R.id.document_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        // measure(0, 0) leaves both sides unspecified; the fixed 1080 by 1920 layout then lets the
        // RecyclerView bind its first row before the click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        shown(room, LiveDocumentDisplayFragment.class).requireView().findViewById(R.id.full_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen activity is started for result with the file id as an extra, and the
        // test builds it from that same intent.
        Intent intent = shadowOf(room).getNextStartedActivityForResult().intent;
        assertEquals(8481, intent.getIntExtra("fileId", 0));
        LiveFullScreenActivity fullScreen = Robolectric.buildActivity(LiveFullScreenActivity.class, intent).setup().get();
        LivePlayerFullScreenFragment page = (LivePlayerFullScreenFragment) fullScreen.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
        // The landscape document fragment is added by tag inside the full-screen fragment and only
        // later gets a view, so both are awaited.
        await(() -> page.getChildFragmentManager().findFragmentByTag("land_document") != null
                && page.getChildFragmentManager().findFragmentByTag("land_document").getView() != null);
        LiveDocumentLandscapeFragment landscape = (LiveDocumentLandscapeFragment) page.getChildFragmentManager().findFragmentByTag("land_document");
        ViewPager2 pages = landscape.requireView().findViewById(R.id.page_style_docs);
        await(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);

        // Index 2 is the third of three pages, so the indicator must read 3/3 (index plus one,
        // over the count).
        pages.setCurrentItem(2);
        TextView indicator = landscape.requireView().findViewById(R.id.doc_page_num);
        await(() -> "3/3".contentEquals(indicator.getText()));
        assertEquals("3/3", indicator.getText().toString());
        W3CLiveDetailActivityTest.end(fullScreen);
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void aViewerFollowsTheSpeakersPageTurnThatTheSignallingDelivers() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveFile").put("8482", JSONObject.parseObject("{fileId:8482,liveId:7482,fileName:'Outlook.pdf',"
                + "convertedFiles:[{objectId:'d0'},{objectId:'d1'},{objectId:'d2'}]}"));
        W3CLiveDetailActivity room = W3CLiveDetailActivityTest.open(7482, "Outlook day", 20, 1);
        // The topic is the fixed prefix plus the live's public group name; a message sent before
        // the room subscribes would not reach it.
        String group = "/topic/midavex/group/" + room.getLiveHandle().getRoomInfo().getLiveMeta().getPublicGroupName();
        await(() -> StompRelay.subscribers(group) > 0);

        // the speaker, in the same room's signalling, has turned the shared file to its second page (the server keeps it)
        JSONObject file = backend.table("liveFile").get("8482");
        // The server copy records the share, page index 1 by user 9, which matches the message
        // sent below.
        file.put("isSharing", true);
        file.put("shareIndex", 1);
        file.put("shareUserId", 9);
        // A second LiveRoomManager acts as the speaker: room meta from this room, user id 9,
        // meeting entered, then it joins the signalling through fetchDetails, whose success sets
        // joined.
        LiveRoomManager speaker = new LiveRoomManager();
        // The JSON round trip gives the speaker its own RoomMeta object rather than the room's
        // instance.
        speaker.roomInfo.addRoomMeta(JSON.parseObject(JSON.toJSONString(room.getLiveHandle().getRoomInfo().getLiveMeta()), RoomMeta.class));
        speaker.roomInfo.userId = 9;
        speaker.liveStatus.enterMeeting(true);
        AtomicBoolean joined = new AtomicBoolean();
        speaker.messageSource.fetchDetails(speaker.roomInfo, new Callback2<String>() {
            @Override
            public void onError(String source, int code, String message) {
            }

            @Override
            public void onSuccess(String value) {
                joined.set(true);
            }
        });
        await(joined::get);
        // No float is shown before the page turn, so the one found later comes from the message.
        assertNull(room.getSupportFragmentManager().findFragmentByTag("CurrentDocumentFloatFragment"));
        // currentPage 1 of pageSize 3 is the second page, object d1, of the seeded file.
        speaker.sendMessageAsync(RtcMessage.create(speaker.roomInfo, "PAGETURNING", -1,
                "{fileId:8482,fileName:'Outlook.pdf',currentPage:1,pageSize:3,pageObjId:'d1'}", false), null);

        // The room's document case is looked up by name and cast to LiveFileView so the state set
        // by the message can be read.
        LiveFileView documents = (LiveFileView) room.getLiveHandle().getCase("IDocumentCase");
        await(() -> documents.getCurrentFile() != null && room.getSupportFragmentManager().findFragmentByTag("CurrentDocumentFloatFragment") != null);
        assertEquals(1, documents.getCurrentFile().getCurrentPage());
        assertEquals(9, documents.getCurrentFile().getSharerUserId());
        // The stored file's page at index 1 must be flagged as sharing.
        assertTrue(documents.getFile(8482).convertedFiles.get(1).isSharing);
        Fragment shownPage = room.getSupportFragmentManager().findFragmentByTag("CurrentDocumentFloatFragment");
        await(() -> shownPage.getView() != null);
        assertEquals("Outlook.pdf", ((TextView) shownPage.requireView().findViewById(app.live.nav.IdRes2.document_name)).getText().toString());
        speaker.messageSource.fetchUserId(null);
        W3CLiveDetailActivityTest.close(room);
    }

    @Test
    public void theSpeakerSharesAFileFromTheRoomsDocumentPageAndTurnsItsPage() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("liveFile").put("8483", JSONObject.parseObject("{fileId:8483,liveId:7483,fileName:'Plan.pdf',"
                + "convertedFiles:[{objectId:'e0'},{objectId:'e1'},{objectId:'e2'}]}"));
        // a live in progress whose files are synced, entered by its speaker (role 0)
        backend.table("liveRoom").put("7483", JSONObject.parseObject("{liveInfo:{liveId:7483,title:'Plan day',liveModel:20,currentState:2,"
                + "liveStatus:10,startTime:'2026-12-17 02:00:00'},liveFunction:{isShelve:true,isVideoPlayBack:true,isSyncFile:true},"
                + "liveMember:{memberRoleV2:0},playUrls:[{type:'flv',url:'http://cdn/7483.flv'}]}"));
        W3CLiveDetailActivity room = Robolectric.buildActivity(W3CLiveDetailActivity.class, new Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), W3CLiveDetailActivity.class).putExtra("liveId", 7483)).setup().get();
        await(() -> "Plan day".equals(room.getLiveHandle().getRoomInfo().title));

        room.getLiveHandle().showToast("document");
        RecyclerView rows = shown(room, LiveDocumentListFragment.class).requireView().findViewById(R.id.document_list);
        await(() -> rows.getAdapter().getItemCount() == 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.getChildAt(0).performClick();
        android.view.View share = shown(room, LiveDocumentDisplayFragment.class).requireView().findViewById(R.id.tv_play);
        // The test waits until the share button is visible before clicking it.
        await(() -> share.getVisibility() == android.view.View.VISIBLE);
        share.performClick();
        LiveDocumentSharingFragment sharing = shown(room, LiveDocumentSharingFragment.class);
        TextView label = sharing.requireView().findViewById(R.id.tv_page);
        // The label reads page index plus one over the page count: 1/3 once shared, 2/3 after the
        // next button.
        await(() -> "1/3".contentEquals(label.getText()));

        sharing.requireView().findViewById(R.id.img_next).performClick();
        // Both the backend's shareIndex and the label must reach index 1, so the turn has to reach
        // the server as well as the view.
        await(() -> backend.table("liveFile").get("8483").getIntValue("shareIndex") == 1 && "2/3".contentEquals(label.getText()));
        assertEquals(1, backend.table("liveFile").get("8483").getIntValue("shareIndex"));
        assertEquals("2/3", label.getText().toString());
        W3CLiveDetailActivityTest.close(room);
    }
}
