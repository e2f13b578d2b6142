package app.permission;

import android.os.Build;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;

import app.rtc.webjs.PendingStringRequest;
import app.rtc.webjs.RtcJsInterface;

/**
 * Answers a page's getDeviceInfo: the device's model, brand and system version and the app's
 * version, sent to the page's callback through its bridge.
 */
public class DeviceInfoTask implements Runnable {
    public final PendingStringRequest request;

    public DeviceInfoTask(PendingStringRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        JSONObject info = new JSONObject();
        info.put("model", Build.MODEL);
        info.put("brand", Build.BRAND);
        info.put("systemVersion", Build.VERSION.RELEASE);
        info.put("appVersion", AppUtils.getAppVersionName());
        if (request.loader.listener instanceof RtcJsInterface) {
            ((RtcJsInterface) request.loader.listener).postCallbackResult(0, "", info.toJSONString(), request.key);
        }
    }
}
