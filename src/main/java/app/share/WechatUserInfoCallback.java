/*
 * Handles the WeChat user-info response. call parses the result as a JSON string with fastjson.
 * Without an errcode, the fields are copied into a WechatUserInfo and posted on the shared
 * WechatEventBus as a type 2 event. Otherwise a type 2 event carries callback.code and the errmsg.
 * error does the same for transport failures. Both call and error finish callback.activity, so it
 * closes whether or not the lookup worked. The remaining Reporter methods forward to CallbacksKt
 * helpers.
 */
package app.share;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.wxapi.WXEntryCallback;
import com.selmetix.android.rtc.wxapi.WechatUserInfo;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import app.log.LogFacade;

public class WechatUserInfoCallback implements Reporter {

    public final WXEntryCallback callback;

    public WechatUserInfoCallback(WXEntryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object result) {
        // The result must be a JSON object string; any other type fails the cast and a non-object
        // fails the parse.
        String info = (String) result;
        JSONObject json = JSON.parseObject(info);
        Integer errcode = json.getInteger("errcode");
        // Only an absent errcode counts as success; any errcode present, even 0, takes the error
        // branch.
        if (errcode == null) {
            LogFacade.info("userinfo:" + info);
            WechatUserInfo userInfo = new WechatUserInfo();
            userInfo.setOpenid(json.getString("openid"));
            userInfo.setNickname(json.getString("nickname"));
            userInfo.setSex(json.getInteger("sex"));
            userInfo.setProvince(json.getString("province"));
            userInfo.setCity(json.getString("city"));
            userInfo.setCountry(json.getString("country"));
            userInfo.setHeadimgurl(json.getString("headimgurl"));
            userInfo.setPrivilege(json.getString("privilege"));
            userInfo.setUnionid(json.getString("unionid"));
            WechatEventBus eventBus = WechatEventBus.getInstance();
            // WechatEvent is an inner class and needs a bus instance; calling getInstance through
            // the instance returns the same singleton.
            WechatEventBus.WechatEvent event = eventBus.getInstance().new WechatEvent();
            event.type = 2;
            event.data = userInfo;
            eventBus.post(event);
        } else {
            String errmsg = json.getString("errmsg");
            LogFacade.error("userinfo wechat error:" + errmsg);
            WechatEventBus eventBus = WechatEventBus.getInstance();
            WechatEventBus.WechatEvent event = eventBus.getInstance().new WechatEvent();
            event.type = 2;
            // Success and failure both use type 2; listeners tell them apart by data being set
            // versus code and message being set.
            event.code = callback.code;
            event.message = errmsg;
            eventBus.post(event);
        }
        // post delivers synchronously, so every listener has run before the activity is asked to
        // finish.
        callback.activity.finish();
    }

    @Override
    public void error(String errmsg) {
        // Transport failures produce the same type 2 error event as an errcode response, with the
        // HTTP error text as the message.
        LogFacade.error("userinfo http error:" + errmsg);
        WechatEventBus eventBus = WechatEventBus.getInstance();
        WechatEventBus.WechatEvent event = eventBus.getInstance().new WechatEvent();
        event.type = 2;
        event.code = callback.code;
        event.message = errmsg;
        eventBus.post(event);
        callback.activity.finish();
    }

    /**
     * These overrides pass this reporter and their arguments straight to CallbacksKt helpers and
     * return whatever those decide.
     */
    @Override
    public void onStatus(int code, String message) {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean isValid(String result) {
        return CallbacksKt.canHandle(this, result);
    }

    @Override
    public boolean matches(String error) {
        return CallbacksKt.canRetry(this, error);
    }

    @Override
    public void onList(List list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }
}
