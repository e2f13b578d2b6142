package app.rtc.webjs;

import android.content.DialogInterface;

public class DialogClickListener implements DialogInterface.OnClickListener {

    public final RtcJsInterface bridge;

    public final String callbackId;

    public DialogClickListener(RtcJsInterface rtcJSinterface, String str) {
        this.bridge = rtcJSinterface;
        this.callbackId = str;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        this.bridge.dialPhone(this.callbackId);
    }
}
