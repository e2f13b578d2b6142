/*
 * Bridge callback that opens a link page: it reads a JSON object from its first argument, takes
 * the url field and starts AMTGLinkActivity with it on the main activity's UI thread.
 */
package app.live.alpt.listeners;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.midavex.live.alpt.ALPTMainActivity;
import com.selmetix.midavex.live.amtg.link.AMTGLinkActivity;

import app.log.LogFacade;
import app.util.AppUtils2;
import shell.bridge.ShellCallback;

public final class JumpLinkCallback implements ShellCallback {
    public final ALPTMainActivity activity;

    public JumpLinkCallback(ALPTMainActivity aLPTMainActivity) {
        this.activity = aLPTMainActivity;
    }

    @Override
    public final void invoke(Object[] args) {
        // A null or empty argument array is only logged.
        if (args != null && args.length != 0) {
            String json = args[0].toString();
            try {
                // Any failure while parsing or reading the field is caught below and logged rather
                // than thrown to the caller.
                JSONObject object = JSON.parseObject(json);
                String url = object.getString("url");
                // A missing or empty url is logged and nothing is started.
                if (url != null && url.length() != 0) {
                    Intent intent = new Intent(activity, AMTGLinkActivity.class);
                    intent.putExtra("stock_commom_url", url);
                    // The start is posted to the UI thread; StartActivityRunnable uses request
                    // code 4002.
                    activity.runOnUiThread(new StartActivityRunnable(activity, intent));
                } else {
                    LogFacade.error("ALPTMainActivity", "jump link catch exception: url empty");
                }
            } catch (Exception e) {
                AppUtils2.logException(e, "jump link catch exception: ", "ALPTMainActivity");
            }
        } else {
            LogFacade.error("ALPTMainActivity", "jump link params empty!");
        }
    }
}
