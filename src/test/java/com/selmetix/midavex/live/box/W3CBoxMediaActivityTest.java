package com.selmetix.midavex.live.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import amtg.player.PlayerViewCache;
import app.dispatch.NavigatorProvider;
import app.live.box.BoxFileOpenSheet;
import app.live.box.BoxMediaViewModel;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.pui.sheet.SimpleActionSheet;
import app.renrirel.download.LiveDigestPresenter;
import app.live.nav.IdRes2;
import com.selmetix.lib.messagechannel.processor.MessageChannel;
import com.selmetix.lib.player.W3CPlayerView;
import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.midavex.live.alpt.ALPTMainActivity;
import j.k.h.e.box.state.IdleState;
import stubs.backend.BackendStandIn;

/** The box media page opened for a cloud file: the file is handed over, its parse (title, abstract, tags, captions) loads from the backend, and its captions download. */
@RunWith(RobolectricTestRunner.class)
public class W3CBoxMediaActivityTest {

    /**
     * Shared by all tests in the class; rows put by one test stay visible to later ones, which is
     * why each test uses different ids (31, 5, 70, 32, 33).
     */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once before any test, not per test.
        backend = BackendStandIn.start();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep plus a main-looper idle, about five seconds; it does not
     * fail on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Presses a download button, picks the sheet's first language and returns the file sheet that opens the download. */
    private static BoxFileOpenSheet downloadInFirstLanguage(androidx.fragment.app.FragmentActivity activity, int button) throws Exception {
        // The click is followed by an idle so the language sheet's fragment is added before it is
        // looked up.
        activity.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // get() throws if no SimpleActionSheet was added.
        Fragment languages = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SimpleActionSheet).findFirst().get();
        ((ViewGroup) languages.requireView().findViewById(R.id.sheet_items)).getChildAt(0).performClick();
        // Waits for the file sheet that the finished download opens; the caller then reads the
        // sheet's file field.
        await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BoxFileOpenSheet));
        return (BoxFileOpenSheet) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BoxFileOpenSheet).findFirst().get();
    }

    @Test
    public void aCloudFileOpensWithItsParsedAbstractTagsAndCaptions() throws Exception {
        // fileSize 12.5 is what the page later shows as 12.5M.
        backend.table("boxFile").put("31", JSONObject.parseObject("{aviFileId:31,outsideFileId:'cloud-77',fileName:'Q3 board.mp4',"
                + "fileSize:12.5,fileParseState:2,cloudFilePlayUrl:'https://media.test/box/q3.m3u8'}"));
        backend.table("boxParse").put("31", JSONObject.parseObject("{digestStatus:2,digest:'Revenue up 12%',tags:['revenue','guidance'],"
                + "captions:[{text:'Good morning'}]}"));

        // Opened as the program opens it: through the peer navigator of the startup's NavigatorProvider.
        Application app = RuntimeEnvironment.getApplication();
        // Type 1 with outside id cloud-77; the other ids are zero.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "cloud-77", 0, 0, 0, 1);
        Intent started = shadowOf(app).getNextStartedActivity();
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class, started).setup().get();
        BoxMediaViewModel viewModel = activity.getMediaHandle().getViewModel();
        // All four fields must hold values, because the asserts below read them without waiting
        // again.
        await(() -> "Revenue up 12%".equals(viewModel.getSummary().getValue())
                && viewModel.getTags().getValue() != null && Boolean.TRUE.equals(viewModel.getReady().getValue())
                && viewModel.getMediaInfo().getValue() != null);

        assertTrue(viewModel.getDigestSource() instanceof LiveDigestPresenter);
        // The live id is the aviFileId 31, not the outside id.
        assertEquals(31, (int) viewModel.getLiveId().getValue());
        assertEquals("Q3 board.mp4", viewModel.getMediaInfo().getValue().title);
        // The source text is the record's cloudFilePlayUrl.
        assertEquals("https://media.test/box/q3.m3u8", viewModel.getSourceText().getValue());
        assertEquals("Revenue up 12%", viewModel.getSummary().getValue());
        assertEquals(Arrays.asList("revenue", "guidance"), viewModel.getTags().getValue());
        assertEquals("FileUpload", activity.getSuffix());

        // The page plays it: the top shows the player, and the play control shows the media's length once it runs.
        TextView endTime = activity.findViewById(R.id.tv_end_time);
        // Two seconds of looper time let the player start and report the media's length, shown as
        // minutes:seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.findViewById(R.id.player) != null);
        assertEquals("10:00", endTime.getText().toString());

        // Below it, the info tab of a media file shows the file's name and size, then its tags; the footer offers the three AI entries.
        TextView name = activity.findViewById(R.id.box_file_name);
        assertEquals("Q3 board.mp4", name.getText().toString());
        // The numeric fileSize 12.5 is shown with an M suffix.
        assertEquals("12.5M", ((TextView) activity.findViewById(R.id.box_file_size)).getText().toString());
        // Each tag is shown with a # prefix; the first chip holds the first tag, revenue.
        assertEquals("#revenue", ((TextView) ((ViewGroup) activity.findViewById(R.id.box_file_tag_container)).getChildAt(0)
                .findViewById(R.id.name)).getText().toString());
        // The footer holds three AI entries.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.media_bottom_navi_container)).getChildCount());

        // Its captions download in the language picked from the sheet and open in the file sheet.
        BoxFileOpenSheet opened = downloadInFirstLanguage(activity, R.id.box_file_operation_download_subtitle);
        // The caption file is named caption_<live id>_<language>.txt: live id 31 and the first
        // language in the sheet, zh.
        assertEquals("caption_31_zh.txt", opened.file.getName());
        // Each caption's text is written followed by a newline.
        assertEquals("Good morning\n", new String(Files.readAllBytes(opened.file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void anAiMeetingOpensWithItsMeetingInfoAndTheAmtgEntriesAndDownloadsItsDigest() throws Exception {
        backend.table("aiMeeting").put("5", JSONObject.parseObject("{amtgId:5,aiMeetingId:9,meetingCode:'123456789',title:'Weekly sync',"
                + "status:52,url:'https://media.test/amtg/5.m3u8',fileSize:2000000,startTime:'2026-01-05 09:30:00',"
                + "generationStatus:{summaryStatus:2,captionStatus:2,dataStatus:2}}"));
        backend.table("amtgParse").put("5", JSONObject.parseObject("{digestStatus:2,digest:'Budget approved',tags:['budget']}"));

        Application app = RuntimeEnvironment.getApplication();
        // Type 2 with amtgId 5 and aiMeetingId 9; no outside id.
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "", 0, 5, 9, 2);
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        BoxMediaViewModel viewModel = activity.getMediaHandle().getViewModel();
        await(() -> "Budget approved".equals(viewModel.getSummary().getValue()) && viewModel.getMediaInfo().getValue() != null
                && viewModel.getTags().getValue() != null);

        // An AI meeting (type 2) gets the meeting tab, with its formatted code, and the footer's entries switch to the AMTG pages.
        assertEquals("Weekly sync", ((TextView) activity.findViewById(R.id.amtg_meeting_name)).getText().toString());
        // The nine-digit code 123456789 is shown in three groups of three joined by hyphens.
        assertEquals("Meeting code: 123-456-789", ((TextView) activity.findViewById(R.id.amtg_meeting_code)).getText().toString());
        assertEquals(Arrays.asList("budget"), viewModel.getTags().getValue());
        // The first footer entry carries the AIReaderAMTG tag.
        assertEquals("AIReaderAMTG", ((ViewGroup) activity.findViewById(R.id.media_bottom_navi_container)).getChildAt(0).getTag());

        // Its digest downloads in the language picked from the sheet and opens in the file sheet (job 6).
        BoxFileOpenSheet opened = downloadInFirstLanguage(activity, R.id.box_file_operation_download_catalog);
        // The digest file follows the same pattern: digest_5_zh.txt for meeting 5 in zh.
        assertEquals("digest_5_zh.txt", opened.file.getName());
        // The digest text is written with a trailing newline.
        assertEquals("Budget approved\n", new String(Files.readAllBytes(opened.file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aMediaLinkOpensFromTheAmtgHomeWithItsAddressAndDownloadsItsCaptions() throws Exception {
        backend.table("amtgTask").put("70", JSONObject.parseObject("{amtgId:70,title:'Rate decision',status:52,"
                + "mediaUrl:'https://cdn.test/r.m3u8',url:'https://cdn.test/r.m3u8',originalUrl:'https://news.test/rates',"
                + "generationStatus:{summaryStatus:2,captionStatus:2,dataStatus:2}}"));
        backend.table("amtgParse").put("70", JSONObject.parseObject("{digestStatus:2,digest:'Rates held',tags:['rates'],"
                + "captions:[{text:'We hold rates'},{text:'at four percent'}]}"));

        // The AMTG home's page opens a submitted link (type 3) through its wdobject bridge.
        ALPTMainActivity home = Robolectric.buildActivity(ALPTMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The home's content slot holds an RtcWebFragment, whose WebView carries the wdobject
        // interface.
        RtcWebFragment page = (RtcWebFragment) home.getSupportFragmentManager().findFragmentById(IdRes2.content);
        ((WDObjectJavaScriptInterface) shadowOf(page.webView).getJavascriptInterface("wdobject"))
                .goToAMTGDetail("{amtgId:70,relationId:70,relationType:3}", "done");
        // The page is started from the home activity, so its intent is read from that activity's
        // shadow, not the application's.
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        BoxMediaViewModel viewModel = activity.getMediaHandle().getViewModel();
        // readiness and the digest are enough here; media info is not checked.
        await(() -> "Rates held".equals(viewModel.getSummary().getValue()) && Boolean.TRUE.equals(viewModel.getReady().getValue()));

        // A submitted link opens with the LinkRecorder suffix.
        assertEquals("LinkRecorder", activity.getSuffix());
        assertEquals("Rate decision", ((TextView) activity.findViewById(R.id.amtg_link_title)).getText().toString());
        // contains, not equals, because the address view may hold text around the originalUrl.
        assertTrue(((TextView) activity.findViewById(R.id.amtg_link_address)).getText().toString().contains("https://news.test/rates"));

        // Its captions download in the language picked from the sheet and open in the file sheet.
        BoxFileOpenSheet opened = downloadInFirstLanguage(activity, R.id.box_file_operation_download_subtitle);
        assertEquals("caption_70_zh.txt", opened.file.getName());
        // Two captions give two lines, each ending in a newline.
        assertEquals("We hold rates\nat four percent\n", new String(Files.readAllBytes(opened.file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aTapOnTheSeekBarWithoutADragKeepsThePlaybackWhereItWas() throws Exception {
        backend.table("boxFile").put("32", JSONObject.parseObject("{aviFileId:32,outsideFileId:'cloud-78',fileName:'Q4 board.mp4',"
                + "fileSize:8.5,fileParseState:2,cloudFilePlayUrl:'https://media.test/box/q4.m3u8'}"));
        backend.table("boxParse").put("32", JSONObject.parseObject("{digestStatus:2,digest:'Costs down',tags:['costs']}"));
        Application app = RuntimeEnvironment.getApplication();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "cloud-78", 0, 0, 0, 1);
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The player view must exist before the looper is advanced and the player is driven
        // directly.
        await(() -> activity.getMediaHandle().getPlayerView() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the media plays at 5:00, then the thumb is touched and let go where it stands
        W3CPlayerView player = activity.getMediaHandle().getPlayerView();
        // 300_000 ms is 5:00.
        player.seekTo(300_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        SeekBar bar = activity.findViewById(R.id.live_player_seek);
        // The shadow exposes the listener the page set; start then stop with no progress change
        // between them stands for a tap without a drag.
        SeekBar.OnSeekBarChangeListener touch = shadowOf(bar).getOnSeekBarChangeListener();
        touch.onStartTrackingTouch(bar);
        touch.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At least 300_000, not equal, because playback may move on during the idle; the message
        // shows the position reached.
        assertTrue("playing at " + player.getCurrentPosition() + " ms", player.getCurrentPosition() >= 300_000);
    }

    @Test
    public void aPlayerCachedForTheMediaStaysWithItsScreenWhileTheTopHoldsItsOwn() throws Exception {
        backend.table("boxFile").put("33", JSONObject.parseObject("{aviFileId:33,outsideFileId:'cloud-79',fileName:'Q1 board.mp4',"
                + "fileSize:4.5,fileParseState:2,cloudFilePlayUrl:'https://media.test/box/q1.m3u8'}"));
        Application app = RuntimeEnvironment.getApplication();
        NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openBoxMedia(app, "cloud-79", 0, 0, 0, 1);
        W3CBoxMediaActivity activity = Robolectric.buildActivity(W3CBoxMediaActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Also waits for the live id to be the aviFileId 33, the id used in the cache key below.
        await(() -> activity.getMediaHandle().getPlayerView() != null
                && Integer.valueOf(33).equals(activity.getMediaHandle().getViewModel().getLiveId().getValue()));

        // another screen shows this media's player through the cache while the top shows its own; then a screen comes back
        FrameLayout screen = new FrameLayout(activity);
        // Inflated without attaching, then added, so screen is its only parent.
        View other = LayoutInflater.from(activity).inflate(R.layout.lib_live_view_cache_player, screen, false);
        screen.addView(other);
        // Registered under the key 33_1, which begins with this file's live id.
        PlayerViewCache.INSTANCE.getViews().put("33_1", (W3CPlayerView) other);
        // IdleState is posted on the default channel and the idle delivers it to the page.
        MessageChannel.getDefault().post(new IdleState());
        shadowOf(Looper.getMainLooper()).idle();

        // remove checks that the cached view is the same object and also clears the shared cache
        // entry.
        assertSame(other, PlayerViewCache.INSTANCE.getViews().remove("33_1"));
        // The cached view keeps its own screen as parent and is not taken into the page's top.
        assertSame(screen, other.getParent());
    }
}
