/*
 * Entry point for sharing a webpage link to WeChat. share first checks that WeChat is installed,
 * then reads title, description, drawableId, headUrl and url from WShareInfo. Platform 1 shares to
 * a chat session and platform 2 to the timeline. With an empty headUrl the share goes out at once
 * with a resource thumbnail. Otherwise Glide loads headUrl as a bitmap, and a session or timeline
 * target completes the share from its callback, so the share ends asynchronously. Any other
 * platform value does nothing.
 */
package app.share;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.selmetix.android.rtc.wxapi.WShareInfo;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.StringResourceIds;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class WechatShareManager {

    public WechatApi api;

    private WechatShareManager() {
    }

    /**
     * Holder idiom: the JVM initializes this nested class on first access, so the single manager
     * is created lazily and exactly once.
     */
    public static final class WechatShareManagerHolder {
        public static final WechatShareManager instance = new WechatShareManager();
    }

    /**
     * Builds the WechatApi on first use, which registers the app and the refresh receiver; later
     * calls reuse the same object. There is no lock around this check.
     */
    public WechatApi getApi() {
        if (api == null) {
            api = new WechatApi();
        }
        return api;
    }

    public boolean isWechatInstalled() {
        return getApi().api.isWXAppInstalled();
    }

    public void share(int platform, WShareInfo shareInfo) {
        // Checking here as well as inside shareWebpage avoids starting a Glide load that could
        // never be shared.
        if (!isWechatInstalled()) {
            PUIToast.showShortToast(StringResourceIds.rtc_ps_install_wechat);
            return;
        }
        switch (platform) {
            case 1:
                WechatApi api = getApi();
                String title = shareInfo.title;
                String description = shareInfo.description;
                int drawableId = shareInfo.drawableId;
                String headUrl = shareInfo.headUrl;
                String shareUrl = shareInfo.url;
                if (TextUtils.isEmpty(headUrl)) {
                    api.shareWebpage(title, description, drawableId, null, shareUrl, SendMessageToWX.Req.WXSceneSession);
                } else {
                    // load the head image as a bitmap, the target shares once it is ready
                    RequestBuilder request = Glide.with(Utils.getApp()).asBitmap();
                    request = request.load(headUrl);
                    // The target receives the same fields as the direct call, so both a successful
                    // and a failed load end in shareWebpage with the session scene.
                    request.into(new SessionShareTarget(api, title, description, drawableId, shareUrl));
                }
                break;
            case 2:
                WechatApi api2 = getApi();
                String title2 = shareInfo.title;
                String description2 = shareInfo.description;
                int drawableId2 = shareInfo.drawableId;
                String headUrl2 = shareInfo.headUrl;
                String shareUrl2 = shareInfo.url;
                if (TextUtils.isEmpty(headUrl2)) {
                    api2.shareWebpage(title2, description2, drawableId2, null, shareUrl2, SendMessageToWX.Req.WXSceneTimeline);
                } else {
                    RequestBuilder request = Glide.with(Utils.getApp()).asBitmap();
                    request = request.load(headUrl2);
                    // Same as platform 1, but the timeline target sends with the timeline scene.
                    request.into(new TimelineShareTarget(api2, title2, description2, drawableId2, shareUrl2));
                }
                break;
            // Unknown platform codes are ignored without a message.
            default:
                break;
        }
    }
}
