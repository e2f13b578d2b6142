/*
 * Tests the QR scanner from end to end under Robolectric. A bare activity asks the app navigator
 * for the camera, with the permission already granted, and that starts ScanActivity. The test then
 * feeds one NV21 preview frame into the scanner's camera and polls until the scanner starts the
 * result screen. frame() builds that frame from a ZXing-encoded matrix at the camera's own preview
 * size.
 */
package com.selmetix.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dispatch.NavigatorProvider;
import app.resources.strings.IdResources;

/** The scanner reads a code from the camera's preview frames (NV21, as a phone's camera hands them) and shows its text. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityCameraTest {

    /** A preview frame of the camera's size with the code in its luminance plane, white around it. */
    private static byte[] frame(String text, int width, int height) throws Exception {
        // Leaves a 20-pixel white margin around the square code. For a 640x480 preview, side is
        // 440 and the code covers pixels 20 to 459 in both directions.
        int side = Math.min(width, height) - 40;
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 holds width*height luminance bytes followed by half as many chroma bytes. Only the
        // luminance plane is written, so the chroma bytes stay zero.
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean dark = x >= 20 && y >= 20 && x < 20 + side && y < 20 + side && matrix.get(x - 20, y - 20);
                // Dark modules become luminance 0 and every other pixel 255, placed row-major at
                // y*width+x in the first plane.
                nv21[y * width + x] = (byte) (dark ? 0 : 255);
            }
        }
        return nv21;
    }

    @Test
    public void aCodeInTheCamerasPreviewOpensTheResultScreen() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        NavigatorProvider.InstanceHolder.instance.getMainNavigator().requestCameraPermission(page);
        org.robolectric.android.controller.ActivityController<ScanActivity> controller =
                Robolectric.buildActivity(ScanActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        ScanActivity scan = controller.get();
        Camera camera = scan.cameraPreview.cameraManager.camera;
        assertNotNull(camera);
        // Building the frame at the camera's reported preview size makes its length
        // width*height*3/2 for exactly those dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();

        shadowOf(camera).invokePreviewCallback(frame("Hall B, row 4", size.width, size.height));
        Intent next = null;
        // The result screen is started some time after the frame is handed over, so the loop
        // sleeps and drains the main looper up to 250 times, about five seconds. If nothing
        // starts, next stays null and the check below throws a NullPointerException.
        for (int i = 0; i < 250 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(scan).getNextStartedActivity();
        }
        assertEquals(ScanResultActivity.class.getName(), next.getComponent().getClassName());
        ScanResultActivity result = Robolectric.buildActivity(ScanResultActivity.class, next).setup().get();
        assertEquals("Hall B, row 4", ((TextView) result.findViewById(IdResources.scan_result_text)).getText().toString());
        // the camera is given back
        controller.pause().stop().destroy();
    }
}
