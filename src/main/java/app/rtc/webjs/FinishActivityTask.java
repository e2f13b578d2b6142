/*
 * Runnable that, when run, closes the activity held by the bridge through
 * CommonUtils.finishActivity.
 */
package app.rtc.webjs;

import app.common.CommonUtils;
public final class FinishActivityTask implements Runnable {

    public final RtcJsInterface bridge;

    public FinishActivityTask(RtcJsInterface rtcJSinterface) {
        this.bridge = rtcJSinterface;
    }

    @Override
    public final void run() {
        CommonUtils.finishActivity(this.bridge.activity);
    }
}
