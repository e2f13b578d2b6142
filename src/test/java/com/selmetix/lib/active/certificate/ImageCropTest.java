package com.selmetix.lib.active.certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selmetix.android.rtc.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendStandIn;

/** A company's licence photo is picked with cropping on: the picked picture is cut square and scaled to the screen's width before it is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {

    /**
     * Static so that the provider, which Robolectric instantiates itself, can reach the file. It
     * must be set before the provider is first queried.
     */
    private static File picture;

    /** The device's gallery (MediaStore's images): one picture. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri and the selection and returns the caller's projection with one row of
         * path, name and MIME type. MatrixCursor.addRow throws if the projection does not have
         * exactly three columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor images = new MatrixCursor(projection);
            images.addRow(new Object[]{picture.getPath(), picture.getName(), "image/png"});
            return images;
        }
        /**
         * The write and type calls do nothing and report no change.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Polls up to 250 rounds of 20 ms, idling the main looper, and then asserts the condition
     * without a message.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void theLicencePhotoIsCroppedSquareToTheScreensWidth() throws Exception {
        BackendStandIn backend = BackendStandIn.start();
        backend.table("anchorApplication").remove("guest");
        // The bitmap is wider than it is tall, and its width of 600 differs from the picker's
        // output side, so a square upload at that side shows the picture was cut and rescaled.
        Bitmap wide = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.BLUE);
        picture = File.createTempFile("licence", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            wide.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered before the activity opens so that the picker's gallery query reaches this
        // provider.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        AnchorCertificateActivity activity = AnchorCertificatePersonalTest.openFromLink();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        idleUntil(() -> activity.findViewById(R.id.radioFirst) != null);
        activity.findViewById(R.id.radioFirst).performClick();
        idleUntil(() -> activity.findViewById(R.id.clBusinessLicense) != null);

        activity.findViewById(R.id.clBusinessLicense).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, request.intent).setup().get();
        // The first child of the grid's content frame is taken to be its list. Clicking item 0
        // must finish the grid, which the next line checks.
        ListView list = (ListView) ((android.view.ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertTrue(grid.isFinishing());
        // The count is taken before the result is forwarded, so the assertion below sees only this
        // upload.
        int uploads = backend.table("image").size();
        // The grid's own result code and intent are passed on, so the activity handles exactly
        // what the picker produced.
        shadowOf(activity).receiveResult(request.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        idleUntil(() -> activity.model.licensePicId.getValue() != null);

        JSONObject uploaded = backend.table("image").get(activity.model.licensePicId.getValue());
        assertEquals(uploads + 1, backend.table("image").size());
        byte[] data = uploaded.getBytes("data");
        Bitmap sent = BitmapFactory.decodeByteArray(data, 0, data.length);
        // outputX is the picker's configured output side. The upload must be square at that side,
        // and the side must be positive and different from the source width.
        int side = ImagePicker.getInstance().outputX;
        assertTrue(side > 0 && side != 600);
        assertEquals(side, sent.getWidth());
        assertEquals(side, sent.getHeight());
        // The activity is finished at the end so it does not stay open after the test.
        activity.finish();
    }
}
