/*
 * Runs the feedback page's log upload end to end. Two log files are written, and a W3CWebView is
 * wired to JsBridge and RtcJsInterface the way the page fragment does it. The bridge's uploadLog
 * call must zip the files, upload the zip to the local backend and answer the page with the
 * upload's key. The test reads that upload back from the backend's file table and unzips it to
 * check both entries and their text.
 */
package app.rtc.webjs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.lib.web.proxy.WDObjectJavaScriptInterface;
import com.selmetix.lib.web.ui.W3CWebView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.log.LogFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;

/** The feedback page asks for the local logs: they are zipped, uploaded, and the page gets the zip's address. */
@RunWith(RobolectricTestRunner.class)
public class ZipLogHandlerTest {

    @Test
    public void theFeedbackPageGetsTheAddressOfTheUploadedLogZip() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the app's log, and the older log file that the zip also takes
        File appLog = new File(LogFacade.getLogger().getLogFilePath(activity));
        // In a fresh test sandbox the logger's directory may not exist yet, so it is created
        // before writing.
        appLog.getParentFile().mkdirs();
        Files.write(appLog.toPath(), "player stalled at 12:03".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(activity.getExternalFilesDir(null), "log").toPath(), "joined room 7".getBytes(StandardCharsets.UTF_8));
        // as RtcWebFragment.onWebViewReady joins the page's bridge
        W3CWebView webView = new W3CWebView(activity);
        activity.setContentView(webView);
        // The helper is both the bridge's listener and the owner of the handlers it registers on
        // that bridge, so the uploadLog call reaches it.
        RtcJsInterface helper = new RtcJsInterface(activity, webView);
        JsBridge bridge = new JsBridge(webView);
        webView.setShell(bridge);
        bridge.listener = helper;
        helper.registerHandlers(bridge);

        ((WDObjectJavaScriptInterface) shadowOf(webView).getJavascriptInterface("wdobject")).uploadLog("onLogUploaded");
        String call = null;
        // Zipping and uploading finish off the main thread. The loop polls up to 250 times, 20 ms
        // apart, idling the looper each round, until the loaded URL calls onLogUploaded.
        for (int i = 0; i < 250 && (call == null || !call.startsWith("javascript:onLogUploaded(")); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            call = shadowOf(webView).getLastLoadedUrl();
        }
        assertNotNull(call);
        // Cuts off the prefix, including its opening quote, and the last two characters. For
        // example, javascript:onLogUploaded('{"code":0}') leaves {"code":0}.
        JSONObject result = JSON.parseObject(call.substring("javascript:onLogUploaded('".length(), call.length() - 2));
        assertEquals(0, result.getIntValue("code"));
        // The answer's data field is the key of the uploaded row in the backend's file table.
        JSONObject upload = backend.table("file").get(result.getString("data"));
        assertEquals("logZip.zip", upload.getString("fileName"));
        StringBuilder zipped = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(upload.getBytes("data")))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                zipped.append(entry.getName()).append(": ").append(new String(zip.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
            }
        }
        assertTrue(zipped.toString(), zipped.toString().contains(appLog.getName() + ": player stalled at 12:03"));
        assertTrue(zipped.toString(), zipped.toString().contains("log: joined room 7"));
    }
}
