/*
 * Renders the poster of the image sheet and shares it to the WeChat timeline scene, then closes
 * the sheet.
 */
package live.more.sheet;

import android.view.View;

import com.selmetix.midavex.live.room.ui.LiveShareImageSheet;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.share.WechatShareManager;

// Handles share clicks in LiveShareImageSheet
    public final class ShareImageSheetClickListener implements View.OnClickListener {
        public final LiveShareImageSheet sheet;

        public ShareImageSheetClickListener(LiveShareImageSheet sheet) {
            this.sheet = sheet;
        }

        @Override
        public final void onClick(View view) {
            // The share on the next line reads sheet.posterBitmap right after this call, so the
            // two calls must stay in this order.
            sheet.createPosterBitmap();
            WechatShareManager.WechatShareManagerHolder.instance.getApi().shareImage(sheet.getContext(), sheet.posterBitmap, SendMessageToWX.Req.WXSceneTimeline);
            sheet.dismiss();
        }
    }
