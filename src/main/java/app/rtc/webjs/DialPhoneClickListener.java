/*
 * Dialog button listener that asks the bridge to dial the number it was built with.
 */
package app.rtc.webjs;

import android.content.DialogInterface;

public class DialPhoneClickListener implements DialogInterface.OnClickListener {

    public final RtcJsInterface bridge;

    public final String phoneNumber;

    public DialPhoneClickListener(RtcJsInterface rtcJSinterface, String phoneNumber) {
        this.bridge = rtcJSinterface;
        this.phoneNumber = phoneNumber;
    }

    /**
     * The button index i is ignored, so any button dials the same number.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        this.bridge.dialPhone(this.phoneNumber);
    }
}
