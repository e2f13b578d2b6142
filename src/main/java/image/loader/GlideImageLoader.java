/*
 * Adapts Glide to the image picker's ImageLoader so that picked files are shown from local paths.
 * Each display call builds a drawable request for a file Uri, bound to the activity's lifecycle,
 * and caches all disk data. Thumbnails also show a default image while loading and on error;
 * previews do not.
 */
package image.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.utilcode.util.Utils;
import com.lzy.imagepicker.loader.ImageLoader;

import app.res.DrawableRes2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.Objects;

public class GlideImageLoader implements ImageLoader {
    private static final long serialVersionUID = -1204372950893096111L;

    @Override
    public void displayImage(final Activity activity, final String path, final ImageView imageView, final int width, final int height) {
        RequestManager requestManager = Glide.with(activity);
        // path is treated as a local file path and wrapped as a file Uri.
        Uri uri = Uri.fromFile(new File(path));
        RequestBuilder requestBuilder = requestManager.asDrawable();
        // model and "model set" flag of the request
        requestBuilder = requestBuilder.load(uri);
        // The same drawable serves as the placeholder while loading and as the error image.
        int ic_default_image = DrawableRes2.ic_default_image;
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.error(ic_default_image)).placeholder(ic_default_image)).diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    @Override
    public void displayImagePreview(final Activity activity, final String path, final ImageView imageView, final int width, final int height) {
        RequestManager requestManager = Glide.with(activity);
        Uri uri = Uri.fromFile(new File(path));
        // No placeholder or error image is set here, so the view shows nothing until the file
        // loads.
        RequestBuilder requestBuilder = requestManager.asDrawable();
        requestBuilder = requestBuilder.load(uri);
        ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Objects.requireNonNull(Glide.with(Utils.getApp()));
    }
}
