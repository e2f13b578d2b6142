/*
 * A Runnable that applies a stored orientation mode to the host Activity through
 * CommonUtils.setOrientation when it runs.
 */
package app.rtc.webjs;

import app.common.CommonUtils;
/** 对宿主 Activity 应用屏幕方向 */
public final class SetOrientationTask implements Runnable {

    public final RtcJsInterface host;
    public final int mode;

    public SetOrientationTask(RtcJsInterface host, int mode) {
        this.host = host;
        this.mode = mode;
    }

    @Override
    public void run() {
        // Read through the JsBridgeBase type, which exposes the activity field used below.
        JsBridgeBase host = this.host;
        final int mode = this.mode;
        CommonUtils.setOrientation(host.activity, mode);
    }
}
