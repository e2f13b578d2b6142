/*
 * Shares the share sheet's poster to the WeChat timeline scene (WXSceneTimeline) on click, then
 * dismisses the sheet.
 */
package live.column.share;

import android.view.View;

import app.share.WechatShareManager;

import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public final class SharePosterMomentsClickListener implements View.OnClickListener {

    public final ColumnPosterShareSheet sheet;

    public SharePosterMomentsClickListener(ColumnPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // The poster is prepared before posterBitmap is read; SharePosterWechatClickListener
        // follows the same steps and differs only in the scene constant.
        sheet.preparePoster();
        WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(sheet.getContext(), sheet.posterBitmap, SendMessageToWX.Req.WXSceneTimeline);
        sheet.dismiss();
    }
}
