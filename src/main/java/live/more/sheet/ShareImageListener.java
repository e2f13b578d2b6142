/*
 * Click handler that has the sheet build its poster bitmap, shares that bitmap as an image to a
 * WeChat chat session (WXSceneSession) through the shared WechatShareManager API, then dismisses
 * the sheet.
 */
package live.more.sheet;

import android.view.View;

import com.selmetix.midavex.live.room.ui.LiveShareImageSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.share.WechatShareManager;

public final class ShareImageListener implements View.OnClickListener {

	public final LiveShareImageSheet sheet;

	@Override
	public final void onClick(View view) {
		LiveShareImageSheet sheet = this.sheet;
		sheet.createPosterBitmap();
		WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(sheet.getContext(), sheet.posterBitmap, SendMessageToWX.Req.WXSceneSession);
		sheet.dismiss();
	}

	public ShareImageListener(LiveShareImageSheet sheet) {
		this.sheet = sheet;
	}
}
