package app.log2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.home.MidavexHomeActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStandIn;
import stubs.backend.MediaEndpoints;

/** The offline H5 bundle: the home screen's idle check downloads a newer bundle, verifies its MD5 and unpacks it. */
@RunWith(RobolectricTestRunner.class)
public class LocalH5HelperTest {

    private static JSONObject version(BackendStandIn backend, String code, byte[] zip, String md5) {
        JSONObject row = JSONObject.parseObject("{platformType:'8',supportLowerVersion:'1.0'}");
        row.put("versionCode", code);
        row.put("downloadUrl", MediaEndpoints.file(backend, code + ".zip", zip));
        row.put("md5", md5);
        backend.table("version").put(code, row);
        return row;
    }

    /**
     * Polls up to 250 times with 20 ms sleeps and main-looper idling, then returns whatever
     * version is current, so a caller can also assert that the wanted one never arrived.
     */
    private static String awaitVersion(Context context, String wanted) throws InterruptedException {
        for (int i = 0; i < 250 && !wanted.equals(LocalH5Helper.INSTANCE.getCurrentVersion(context)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return LocalH5Helper.INSTANCE.getCurrentVersion(context);
    }

    @Test
    public void aNewerBundleIsUnpackedOnlyWhenItsMd5Matches() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("app/index.html"));
            zip.write("<html>offline</html>".getBytes("UTF-8"));
        }
        byte[] zip = bytes.toByteArray();
        // The digest is read as a positive BigInteger and printed as 32 lowercase hex digits,
        // keeping leading zeros.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(zip)));
        // a download whose MD5 differs is never unpacked: the bundled default (web/3c_build_config.json) stays
        version(backend, "2.0.0", zip, "0123456789abcdef0123456789abcdef");
        // lastCheckTime is zeroed before each of the two checks: here before the home activity's
        // setup, and again before the idle handler.
        LocalH5Helper.lastCheckTime = 0;
        MidavexHomeActivity home = Robolectric.buildActivity(MidavexHomeActivity.class).setup().get();
        assertEquals("1.0.0", awaitVersion(home, "2.0.0"));

        // The right digest in upper case; the test expects the bundle to be accepted all the same.
        version(backend, "2.1.0", zip, md5.toUpperCase());
        LocalH5Helper.lastCheckTime = 0;
        new app.home.HomeIdleHandler(home).queueIdle();
        assertEquals("2.1.0", awaitVersion(home, "2.1.0"));
        // The bundle is unpacked under the files directory, in a folder named after its version.
        File page = new File(home.getFilesDir(), "3C_private/web/2.1.0/app/index.html");
        assertTrue(page.isFile());
    }
}
