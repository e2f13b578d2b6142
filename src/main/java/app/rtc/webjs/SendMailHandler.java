/*
 * Bridge handler that reads meetingId and authToken from the page's JSON parameters. When both are
 * non-empty, it starts apiService.downloadFile for the meeting and answers through a
 * SendMailCallback.
 */
package app.rtc.webjs;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import shell.bridge.ShellCallback;

public final class SendMailHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public SendMailHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        if (array == null || array.length < 2) {
            return;
        }
        final String params = (String)array[0];
        final String callbackId = (String)array[1];
        String meetingId = null;
        String authToken = null;
        // A parse error is printed and leaves both values null, which the check below turns into
        // an early return.
        try {
            final JSONObject parseObject = JSON.parseObject(params);
            if (parseObject != null) {
                meetingId = parseObject.getString("meetingId");
                authToken = parseObject.getString("authToken");
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // A missing or empty value ends the call without any answer to the page. Only meetingId is
        // passed on; authToken is only checked.
        if (TextUtils.isEmpty(meetingId) || TextUtils.isEmpty(authToken)) {
            return;
        }
        rtcInterface.apiService.downloadFile(meetingId, new SendMailCallback(rtcInterface, callbackId));
    }
}
