/*
 * Click handler that sends the share sheet's poster bitmap as an image through the WeChat share
 * API to a chat session, then dismisses the sheet.
 */
package j.k.h.e.t.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.share.WechatShareManager;

public final class PosterShareClick implements View.OnClickListener {
    public final InstitutionPosterShareSheet sheet;

    public PosterShareClick(InstitutionPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // cachePoster is called before posterBitmap is read, and the sheet is dismissed right
        // after the share call without checking its outcome.
        this.sheet.cachePoster();
        Bitmap imageData = this.sheet.posterBitmap;
        Context context = this.sheet.getContext();
        // Differs from PosterShareTimelineClick only in the scene: the chat session here, the timeline there.
        WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(context, imageData, SendMessageToWX.Req.WXSceneSession);
        this.sheet.dismiss();
    }
}
