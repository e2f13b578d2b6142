package j.k.h.e.t.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;

import app.share.WechatShareManager;

/**
 * Shares the poster image with last argument 1, then closes the sheet.
 */
public final class PosterSecondShareClick implements View.OnClickListener {
    public final InstitutionPosterShareSheet sheet;

    public PosterSecondShareClick(InstitutionPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Must run before posterBitmap is read.
        this.sheet.cachePoster();
        Bitmap imageData = this.sheet.posterBitmap;
        Context context = this.sheet.getContext();
        WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(context, imageData, 1);
        this.sheet.dismiss();
    }
}
