package j.k.h.e.t.poster;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.selmetix.midavex.live.anchor.share.InstitutionPosterShareSheet;

import app.share.WechatShareManager;

/**
 * Shares the poster image, then closes the sheet.
 */
public final class PosterShareClick implements View.OnClickListener {
    public final InstitutionPosterShareSheet sheet;

    public PosterShareClick(InstitutionPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        // Renders the poster into posterBitmap, so the field must be read after this call.
        this.sheet.cachePoster();
        Bitmap imageData = this.sheet.posterBitmap;
        Context context = this.sheet.getContext();
        // Differs from PosterSecondShareClick only in the last argument, 0 here and 1 there.
        WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(context, imageData, 0);
        this.sheet.dismiss();
    }
}
