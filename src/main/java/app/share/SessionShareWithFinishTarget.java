/*
 * Glide bitmap target that shares a webpage to a WeChat chat session and then finishes the given
 * activity, on both a successful and a failed load. The share fields and the activity are fixed at
 * construction. The finish goes through runOnUiThread, which runs it at once when already on the
 * main thread and queues it on that thread otherwise.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class SessionShareWithFinishTarget extends SimpleTarget {

    public final WechatApi api;
    public final String title;
    public final String description;
    public final int drawableId;
    public final String url;
    public final Activity activity;

    public SessionShareWithFinishTarget(WechatApi api, String title, String description, int drawableId, String url, Activity activity) {
        this.api = api;
        this.title = title;
        this.description = description;
        this.drawableId = drawableId;
        this.url = url;
        this.activity = activity;
    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        api.shareWebpage(title, description, drawableId,
                bitmap, url, SendMessageToWX.Req.WXSceneSession);
        // The finish is queued only after shareWebpage has returned, so the request is sent before
        // the activity starts closing.
        activity.runOnUiThread(new FinishActivityPostRunnable(activity));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load still shares, with a null bitmap, so the thumbnail comes from drawableId
        // or the default logo; the activity is then finished the same way.
        api.shareWebpage(title, description, drawableId,
                null, url, SendMessageToWX.Req.WXSceneSession);
        activity.runOnUiThread(new FinishActivityOnUiRunnable(activity));
    }
}
