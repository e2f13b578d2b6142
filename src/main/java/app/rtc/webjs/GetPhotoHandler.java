/*
 * Chooses between two lookups from a JSON parameter string. Type 1 is passed on to the head-icon
 * handler; anything else fetches room members with the raw params and replies through a
 * JsonObjectResultCallback.
 */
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
            final String params = (String)array[0];
            final String callbackId = (String)array[1];
            boolean flag = false;
            try {
                // optInt gives 0 when "type" is missing or not numeric, so {"type":1} picks the
                // head icon while {} or {"type":2} fetches members.
                flag = (new JSONObject(params).optInt("type") == 1);
            }
            catch (JSONException ex) {
                // If the params cannot be parsed, the flag stays false and the raw string still
                // goes to fetchRoomMembers.
                ex.printStackTrace();
            }
            // type 1 is served by the head icon handler
            if (flag) {
                // This path inherits the one-second throttle of that handler, so a quick repeat
                // gets no reply at all.
                rtcInterface.getHeadIconHandler.invoke(callbackId);
            }
            else {
                rtcInterface.apiService.fetchRoomMembers(params, new JsonObjectResultCallback(rtcInterface, callbackId));
            }
        }
    }
}
