package app.chat.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selmetix.lib.pui.toast.PUIToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.common.CommonUtils;
import app.res.StringResourceIds;

/**
 * Opens the fragment's image URL, decodes the data into a Bitmap and saves it to the gallery
 * through CommonUtils. It shows a success toast when the save reports true, and a failure toast
 * otherwise.
 */
public final class SaveImageTask implements Runnable {
    public final BigImageFragment fragment;
    public final Context context;

    public SaveImageTask(BigImageFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void run() {

        // try-with-resources closes the stream on every path, and any IOException, including a
        // malformed URL, ends in the failure toast.
        try (InputStream stream = (new URL(fragment.url)).openStream()) {
            // Data that cannot be decoded yields a null bitmap here.
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            boolean saved = CommonUtils.saveImageToGallery(context, bitmap, null);
            if (saved) {
                PUIToast.showShortToast(StringResourceIds.lib_3c_common_pic_save_success);
            } else {
                PUIToast.showShortToast(StringResourceIds.rit_chat_pic_save_fail_toast);
            }
        } catch (IOException e) {
            e.printStackTrace();
            PUIToast.showShortToast(StringResourceIds.rit_chat_pic_save_fail_toast);
        }

    }
}
