/*
 * Drives a replay room from the more sheet's caption picker to the AI subtitles tab, whose web
 * page asks the native bridge "wdobject" to show a local PNG. The test then checks that the
 * full-screen image fragment loads the picture, and that its download button toasts success and
 * inserts into MediaStore's external images. A tap on the fragment's view must remove it. Waits
 * poll with short sleeps and main-looper idling, because loading and parsing finish off the main
 * thread.
 */
package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.R;
import com.selmetix.lib.web.RtcWebFragment;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivity;
import com.selmetix.midavex.live.detail.W3CLiveDetailActivityTest;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.live.bottomsheet.ai.AiTipHandler;
import live.room.subtitle.listener.AiSubtitleViewModel;
import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** A room page's image (showImgByNative) opens full screen, is saved to the gallery from its corner button, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class BigImageFragmentTest {

    /**
     * Polls up to 500 times at 10 ms, idling the main looper each time, and returns quietly on
     * timeout so that later assertions report the failure.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aRoomPagesImageShowsFullScreenIsSavedAndClosesOnATap() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        String caption = MediaEndpoints.file(backend, "caption-7703.vtt", "WEBVTT\n\n00:00:01.000 --> 00:00:03.000\nGood morning\n".getBytes(StandardCharsets.UTF_8));
        backend.table("liveRecord").put("7703", JSONObject.parseObject("{liveId:7703,downloadUrl:'https://media.test/replay/7703.m3u8',"
                + "liveCaptionDTOS:[{captionType:'CHN',url:'" + caption + "'}]}"));
        W3CLiveDetailActivity activity = W3CLiveDetailActivityTest.open(7703, "Chart replay", 20, 1, ",currentState:3");
        // A 40x30 PNG written to the activity's cache directory is the image the page later asks
        // the bridge to show.
        File file = new File(activity.getCacheDir(), "chart.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // a caption picked from the more sheet; the footer's subtitles tab then opens its page
        activity.findViewById(R.id.room_more).performClick();
        // The subtitle entry has to exist and be visible in the opened more sheet before it can be
        // clicked.
        await(() -> activity.findViewById(R.id.sheet_subtitle) != null && activity.findViewById(R.id.sheet_subtitle).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.sheet_subtitle).performClick();
        // Caption rows appear once the caption list is built; the first row picks the seeded
        // caption.
        await(() -> activity.findViewById(R.id.items_container) != null && ((ViewGroup) activity.findViewById(R.id.items_container)).getChildCount() > 0);
        ((ViewGroup) activity.findViewById(R.id.items_container)).getChildAt(0).performClick();
        // the picked caption is parsed off the main thread; the tab opens its page once it is pending
        AiSubtitleViewModel subtitles = new ViewModelProvider(activity).get(AiSubtitleViewModel.class);
        await(() -> subtitles.getPendingSubtitle().getValue() != null);
        // The footer tab is found by its "AISubTitles" tag; it opens its page only once a subtitle
        // is pending.
        activity.findViewById(R.id.live_bottom_navi_container).findViewWithTag("AISubTitles").performClick();
        AiTipHandler room = (AiTipHandler) activity.getLiveHandle().roomView;
        // The content sheet must be added and must hold its child "web_content" fragment before
        // its WebView can be reached.
        await(() -> room.getSheetController().findContentSheet() != null && room.getSheetController().findContentSheet().isAdded()
                && room.getSheetController().findContentSheet().getChildFragmentManager().findFragmentByTag("web_content") != null);
        Fragment tab = room.getSheetController().findContentSheet();
        WebView page = ((RtcWebFragment) tab.getChildFragmentManager().findFragmentByTag("web_content")).webView;
        // the page shows an image as its bridge asks
        ((WDObjectJavaScriptInterface) shadowOf(page).getJavascriptInterface("wdobject"))
                .showImgByNative("{\"url\":\"file://" + file.getAbsolutePath() + "\"}");
        // Idling runs the fragment transaction that adds the "DisplayPicture" fragment.
        shadowOf(Looper.getMainLooper()).idle();
        BigImageFragment fragment = (BigImageFragment) activity.getSupportFragmentManager().findFragmentByTag("DisplayPicture");
        // The image decodes asynchronously, so this waits up to 250 tries at 20 ms for a drawable.
        for (int i = 0; i < 250 && (fragment.imageView == null || fragment.imageView.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.imageView.getDrawable());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        fragment.downloadButton.performClick();
        // The expected toast text comes from the app's own string resource.
        String saved = activity.getString(R.string.lib_3c_common_pic_save_success);
        // waits for this toast: a toast of an earlier test's room may come in between
        for (int i = 0; i < 250 && !ShadowToast.showedCustomToast(saved, R.id.content); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShadowToast.showedCustomToast(saved, R.id.content));
        // The shadow content resolver records inserts, and one into the external images URI shows
        // the picture went to the gallery.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().stream()
                .anyMatch(insert -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(insert.getUri())));

        // A click on the fragment's root view dismisses it, and after idling it is no longer
        // added.
        fragment.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
        W3CLiveDetailActivityTest.close(activity);
    }
}
