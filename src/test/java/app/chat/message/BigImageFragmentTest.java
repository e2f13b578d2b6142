package app.chat.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.android.rtc.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A chat image opens full screen, is saved to the gallery from its corner button, and a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class BigImageFragmentTest {

    @Test
    public void aChatImageShowsFullScreenIsSavedAndClosesOnATap() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "chat.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BigImageFragment fragment = new BigImageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("URL", "file://" + file.getAbsolutePath());
        fragment.setArguments(arguments);
        // as showPicture adds it, less the push animations (their anim ids can't be given in this build)
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "DisplayPicture")
                .addToBackStack("full_content_fragment_stack").commit();
        for (int i = 0; i < 250 && (fragment.imageView == null || fragment.imageView.getDrawable() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.imageView.getDrawable());
        assertEquals(View.GONE, fragment.progressBar.getVisibility());

        fragment.downloadButton.performClick();
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.content);
        assertEquals(activity.getString(R.string.lib_3c_common_pic_save_success), toast.getText().toString());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getUri());

        fragment.requireView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
    }
}
