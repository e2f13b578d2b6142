/*
 * Listens for a file-upload result and reports a failure to the page under the stored callback id.
 */
package app.rtc.webjs;

import app.fileupload.ResultListener;
import app.log.LogFacade;
import rtc.common.data.FileUploadResponse;

public class InputFileTask implements ResultListener<FileUploadResponse> {

    public final RtcJsInterface bridge;

    public final String callbackId;

    public InputFileTask(RtcJsInterface rtcJSinterface, String callbackId) {
        this.bridge = rtcJSinterface;
        this.callbackId = callbackId;
    }

    public void onError(String str) {
        // The page gets code 2 and a fixed failure text, while the detailed error string goes only
        // to the local log.
        this.bridge.postCallbackResult(2, "上传失败", "", this.callbackId);
        LogFacade.error("---- InputFileTask ------ error = " + str);
    }
}
