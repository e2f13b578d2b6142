/*
 * Bridge handler that parses the first argument as a JSON object and passes it to
 * apiService.batchQuery, answering through an ArrayResultCallback for the callback id in the
 * second argument.
 */
package app.rtc.webjs;

import com.alibaba.fastjson.JSON;

import shell.bridge.ShellCallback;

public final class UploadLiveDocsHandler implements ShellCallback {

    public final RtcJsInterface bridge;

    public UploadLiveDocsHandler(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void invoke(Object[] objArr) {
        RtcJsInterface rtcJSinterface = this.bridge;
        // With fewer than two arguments, no query is made.
        if (objArr != null && objArr.length >= 2) {
            rtcJSinterface.apiService.batchQuery(JSON.parseObject((String) objArr[0]), new ArrayResultCallback(rtcJSinterface, (String) objArr[1]));
        }
    }
}
