/*
 * Glide target that turns a bitmap load into a WeChat webpage share to the timeline scene. Title,
 * description, fallback drawable and URL are fixed at construction. On success the loaded bitmap
 * becomes the thumbnail source. On failure null is passed, so shareWebpage decodes drawableId, or
 * the default logo when it is 0.
 */
package app.share;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class TimelineShareTarget extends SimpleTarget {

    public final WechatApi api;
    public final String title;
    public final String description;
    public final int drawableId;
    public final String url;

    public TimelineShareTarget(WechatApi api, String title, String description, int drawableId, String url) {
        this.api = api;
        this.title = title;
        this.description = description;
        this.drawableId = drawableId;
        this.url = url;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // Valid only for requests built with asBitmap; any other resource type would fail this
        // cast.
        Bitmap bitmap = (Bitmap) resource;
        api.shareWebpage(title, description, drawableId,
                bitmap, url, SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        api.shareWebpage(title, description, drawableId,
                null, url, SendMessageToWX.Req.WXSceneTimeline);
    }
}
