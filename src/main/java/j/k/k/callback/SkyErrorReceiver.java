/*
 * Adds a two-code error callback to SkyMessageReceiver's message delivery.
 */
package j.k.k.callback;

public interface SkyErrorReceiver extends SkyMessageReceiver {
    void onSkyError(int error1, int error2);
}
