/*
 * Dialog that shows a single image, taken from either a drawable resource or a URL resolved
 * through SiteConfig, and closes when the image is tapped. The image is loaded by a Handler
 * message sent in onCreate after setContentView, so the message is handled after the image view
 * has been looked up. A positive resource id wins over the URL; with neither, the view stays
 * empty.
 */
package app.cert.auth.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import app.res.common.LayoutIds;
import app.res.common.StyleIds;
import app.res.common.ViewIds;
import app.media.MediaHelper;
import app.site.config.SiteConfig;

public class ImagePreviewDialog extends Dialog {
    /**
     * Both constructors set this to true; onCreate applies it to both outside-touch and back
     * cancelling, so any change must be made before the dialog is first created.
     */
    public boolean cancelable;
    public ImageView imageView;
    public int imageResId;
    public String imageUrl;

    public ImagePreviewDialog(Context context, String url) {
        super(context, StyleIds.ShowImageDialog);
        this.imageUrl = url;
        this.cancelable = true;
    }

    public ImagePreviewDialog(Context context, @DrawableRes int imgResId) {
        super(context, StyleIds.ShowImageDialog);
        this.imageResId = imgResId;
        this.cancelable = true;
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == 0) {
                // The URL constructor leaves imageResId at 0, so it falls through to the URL
                // branch; the resource constructor leaves imageUrl null.
                if (imageResId > 0) {
                    imageView.setImageResource(imageResId);
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    MediaHelper.loadImage(imageView, SiteConfig.getImageUrl(imageUrl));
                }
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialog_image_preview);
        imageView = (ImageView) findViewById(ViewIds.imageView);
        // Queued rather than run inline, so the image loads after onCreate returns.
        handler.sendEmptyMessage(0);

        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);

        WindowManager.LayoutParams attributes = null;
        Window window = this.getWindow();
        if (window != null) {
            attributes = window.getAttributes();
            attributes.x = 0;
            attributes.y = 40;
            window.setFlags(1024, 1024);
        }

        // Applies the adjusted position and flags to the window.
        this.onWindowAttributesChanged(attributes);

        imageView.setOnClickListener(new DismissClickListener(this));
    }
}
