package image.loader;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.blankj.util.Utils;
import com.lzy.imagepicker.loader.ImageLoader;

import app.res.DrawableRes2;
import j.c.a.b;
import j.c.a.f_2;
import j.c.a.g_2;
import j.c.a.k.q.i_2;

import java.io.File;
import java.util.Objects;

public class GlideImageLoader implements ImageLoader {
    private static final long serialVersionUID = -1204372950893096111L;

    @Override
    public void displayImage(final Activity activity, final String path, final ImageView imageView, final int width, final int height) {
        g_2 requestManager = b.e(activity);
        Uri uri = Uri.fromFile(new File(path));
        f_2 requestBuilder = requestManager.k();
        // model and "model set" flag of the request
        requestBuilder.G = uri;
        requestBuilder.K = true;
        int ic_default_image = DrawableRes2.ic_default_image;
        ((f_2) ((f_2) ((f_2) requestBuilder.f(ic_default_image)).j(ic_default_image)).e(i_2.a)).A(imageView);
    }

    @Override
    public void displayImagePreview(final Activity activity, final String path, final ImageView imageView, final int width, final int height) {
        g_2 requestManager = b.e(activity);
        Uri uri = Uri.fromFile(new File(path));
        f_2 requestBuilder = requestManager.k();
        requestBuilder.G = uri;
        requestBuilder.K = true;
        ((f_2) requestBuilder.e(i_2.a)).A(imageView);
    }

    @Override
    public void clearMemoryCache() {
        Objects.requireNonNull(b.f(Utils.getApp()));
    }
}
