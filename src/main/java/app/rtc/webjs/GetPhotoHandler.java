package app.rtc.webjs;

import org.json.JSONException;
import org.json.JSONObject;

import shell.bridge.ShellCallback;

public final class GetPhotoHandler implements ShellCallback
{
    public final RtcJsInterface rtcInterface;

    public GetPhotoHandler(final RtcJsInterface rtcInterface) {
        this.rtcInterface = rtcInterface;
    }

    @Override
    public final void invoke(final Object[] array) {
        final RtcJsInterface rtcInterface = this.rtcInterface;
        if (array != null && array.length >= 2) {
            final String s = (String)array[0];
            final String acallbackid = (String)array[1];
            boolean flag = false;
            try {
                flag = (new JSONObject(s).optInt("type") == 1);
            }
            catch (JSONException ex) {
                ex.printStackTrace();
            }
            // type 1 is served by the head icon handler
            if (flag) {
                rtcInterface.getHeadIconHandler.invoke(acallbackid);
            }
            else {
                rtcInterface.apiService.fetchRoomMembers(s, new JsonObjectResultCallback(rtcInterface, acallbackid));
            }
        }
    }
}
