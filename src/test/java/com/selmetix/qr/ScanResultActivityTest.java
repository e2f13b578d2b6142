/*
 * Covers the scan result screen and the gallery path into it. show() opens ScanResultActivity with
 * the text in its scan_result extra. The first test checks the shown text, the copy button's
 * clipboard result, and that the open button appears only for a link and only after the developer
 * switch in DeveloperSettingsActivity is turned on. scanPicture() opens ScanActivity the way a
 * page's scan entry does, hands it a PNG of a QR code as a gallery pick, and polls for the screen
 * the scanner starts. The last two tests check that screen for plain text and for JSON.
 */
package com.selmetix.qr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selmetix.lib.active.mine.DeveloperSettingsActivity;
import com.selmetix.midavex.home.MidavexHomeActivity;

import java.io.File;
import java.io.FileOutputStream;

import app.dispatch.NavigatorProvider;

import app.resources.strings.IdResources;
import app.res.common.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The scan result screen shows and copies the text, and opens a link only when the developer switch allows it. */
@RunWith(RobolectricTestRunner.class)
public class ScanResultActivityTest {

    private static ScanResultActivity show(String result) {
        // ScanResultActivity gets its text from this extra, so the key has to match the one the
        // screen reads.
        Intent intent = new Intent().putExtra("scan_result", result);
        return Robolectric.buildActivity(ScanResultActivity.class, intent).setup().get();
    }

    @Test
    public void showsAndCopiesTheResultAndOpensALinkOnlyWithTheDeveloperSwitchOn() {
        ScanResultActivity closed = show("https://example.org/m/42");
        assertEquals("https://example.org/m/42", ((TextView) closed.findViewById(IdResources.scan_result_text)).getText().toString());
        // With the developer switch in its default state, even a link gets no open button.
        assertEquals(View.GONE, closed.findViewById(IdResources.open_button_id).getVisibility());
        closed.findViewById(IdResources.copy_button_id).performClick();
        ClipboardManager clipboard = (ClipboardManager) closed.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/m/42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Checking the switch in a live DeveloperSettingsActivity turns link opening on. The later
        // ScanResultActivity instances are therefore built only after this step.
        DeveloperSettingsActivity settings = Robolectric.buildActivity(DeveloperSettingsActivity.class).setup().get();
        ((Switch) settings.findViewById(ViewIds.qr_scan_open_support)).setChecked(true);

        // Plain text still hides the open button, so the switch alone does not show it.
        assertEquals(View.GONE, show("plain text").findViewById(IdResources.open_button_id).getVisibility());
        ScanResultActivity open = show("https://example.org/m/42");
        open.findViewById(IdResources.open_button_id).performClick();
        // Clicking open starts an ACTION_VIEW intent whose data is exactly the scanned text.
        Intent view = shadowOf(open).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org/m/42", view.getDataString());
    }

    /** The scanner, as a page's scan entry opens it with the camera granted, reads a gallery picture of the code. */
    private static Intent scanPicture(String text) throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // With the camera already granted, the navigator starts ScanActivity from the page, and
        // that started intent is used to build the scanner.
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().requestCameraPermission(page);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        // A 200 by 200 matrix is drawn pixel by pixel into a bitmap, black for set modules and
        // white otherwise. The bitmap is then saved losslessly as a PNG to the temp file that the
        // gallery reply points at.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap code = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                code.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File picture = File.createTempFile("code", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        scan.findViewById(IdResources.open_gallery).performClick();
        // The gallery click is read twice: as a for-result request, whose intent is needed to
        // route the reply back, and as a started intent, to check that it is an ACTION_PICK.
        ShadowActivity.IntentForResult gallery = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(scan).getNextStartedActivity().getAction());
        // Replies to that request with RESULT_OK and the temp file's URI, as a gallery would for
        // the picked picture.
        shadowOf(scan).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent next = null;
        // Polls up to 250 times at 20 ms, about five seconds, draining the main looper each time.
        // It returns null if nothing was started.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(scan).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aPictureFromTheGalleryWithAPlainTextCodeOpensTheResultScreen() throws Exception {
        Intent next = scanPicture("Room 5, desk 12");
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        assertEquals("Room 5, desk 12", ((TextView) result.findViewById(IdResources.scan_result_text)).getText().toString());
    }

    @Test
    public void aCodeHoldingJsonOpensTheScreenItsTypeNames() throws Exception {
        // A code whose text is JSON with a type field routes to another screen instead of the
        // result screen. Its defaultTab value is passed on as an extra of the same name.
        Intent next = scanPicture("{\"type\":\"a\",\"defaultTab\":\"schedule\"}");
        assertEquals(MidavexHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("schedule", next.getStringExtra("defaultTab"));
    }
}
