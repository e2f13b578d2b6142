package com.selmetix.android.rtc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.share.FinishActivityRunnable;
import app.share.WechatApi;
import app.share.WechatEventBus;

/**
 * WeChat's entry point in this app. Started by the app with the extra "type": 1 shares a web page
 * (title, description, drawableId, url) to a chat, 2 to the timeline, 3 asks WeChat to sign in.
 * WeChat starts it again with its answer, which goes on the WechatEventBus: a share result as type
 * 4, a sign-in result as type 2, each with WeChat's error code and text.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public WechatApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = new WechatApi();
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        if (api.api.handleIntent(intent, this)) {
            return;
        }
        int type = intent.getIntExtra("type", 0);
        if (type == 1 || type == 2) {
            api.shareWebpage(intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getIntExtra("drawableId", 0), null, intent.getStringExtra("url"),
                    type == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline);
        } else if (type == 3) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = String.valueOf(System.currentTimeMillis());
            api.api.sendReq(req);
        }
        new FinishActivityRunnable(this).run();
    }

    @Override
    public void onReq(BaseReq req) {
        new FinishActivityRunnable(this).run();
    }

    @Override
    public void onResp(BaseResp resp) {
        WechatEventBus bus = WechatEventBus.getInstance();
        WechatEventBus.WechatEvent event = bus.new WechatEvent();
        event.type = resp instanceof SendAuth.Resp ? 2 : 4;
        event.code = resp.errCode;
        event.message = resp.errStr;
        if (resp instanceof SendAuth.Resp) {
            event.data = ((SendAuth.Resp) resp).code;
        }
        bus.post(event);
        new FinishActivityRunnable(this).run();
    }
}
