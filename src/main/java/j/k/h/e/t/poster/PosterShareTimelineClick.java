/*
 * Click handler of the institution poster share sheet: it caches the poster, sends the cached
 * bitmap to the WeChat timeline through the shared WeChat API holder, then dismisses the sheet.
 */
package j.k.h.e.t.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.share.WechatShareManager;

/**
 * Shares the poster image to the WeChat timeline, then closes the sheet.
 */
public final class PosterShareTimelineClick implements View.OnClickListener {
    public final InstitutionPosterShareSheet sheet;

    public PosterShareTimelineClick(InstitutionPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Must run before posterBitmap is read.
        this.sheet.cachePoster();
        Bitmap imageData = this.sheet.posterBitmap;
        Context context = this.sheet.getContext();
        // WXSceneTimeline picks the timeline rather than a chat.
        WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(context, imageData, SendMessageToWX.Req.WXSceneTimeline);
        // The sheet closes right after the share call, whatever that call's outcome.
        this.sheet.dismiss();
    }
}
