/*
 * Parses the server's JSON upload response and forwards the outcome to a wrapped Reporter. A
 * retCode of 200 becomes call(true). Any other code becomes onStatus with the server's code and
 * msg. A null parse result becomes onStatus(-1, "response error"). With a null delegate, every
 * path does nothing.
 */
package app.cache;

import com.alibaba.fastjson.JSON;

import app.callback.Reporter;

import rtc.user.UserActionUploadResponse;

public class UploadResponseCallback implements Reporter {
    public final Reporter delegate;

    public UploadResponseCallback(Reporter reporter) {
        delegate = reporter;
    }

    @Override
    public void onStatus(int code, String message) {
        if (delegate!=null){
            delegate.onStatus(code, message);
        }
    }

    @Override
    public boolean matches(String dataString) {
        UserActionUploadResponse response = JSON.parseObject(dataString, UserActionUploadResponse.class);
        if (response != null) {
            if (response.retCode != 200) {
                if (delegate!=null){
                    delegate.onStatus(response.retCode, response.msg);
                }
            } else {
                if (delegate!=null){
                    delegate.call(true);
                }
            }
        } else {
            if (delegate!=null){
                delegate.onStatus(-1, "response error");
            }
        }
        // Returns true whatever the response held.
        return true;
    }
}
