/*
 * Sends the poster to a WeChat chat (WXSceneSession) on click, then dismisses the sheet.
 */
package live.column.share;

import android.view.View;

import app.share.WechatShareManager;

import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class SharePosterWechatClickListener implements View.OnClickListener {

    public final ColumnPosterShareSheet sheet;

    public SharePosterWechatClickListener(ColumnPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // preparePoster must run before posterBitmap is read so that the shared bitmap matches the
        // sheet's current content.
        sheet.preparePoster();
        WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(sheet.getContext(), sheet.posterBitmap, SendMessageToWX.Req.WXSceneSession);
        sheet.dismiss();
    }
}
