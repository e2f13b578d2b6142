/*
 * Checks that running AddListenerTask twice with the same callback against the shared
 * KickMemberCallback.Holder.INSTANCE leaves that callback in the monitor's listeners list exactly
 * once. The callback is a SkyCallback whose methods do nothing. The finally block removes it
 * because the monitor is one process-wide instance that other tests also see.
 */
package app.sky.session;

import static org.junit.Assert.assertEquals;

import app.sdk.sky.connection.ConnectionState;
import j.k.k.callback.SkyCallback;

import java.util.Collections;

import org.junit.Test;

public class AddListenerTaskTest {

    @Test
    public void registersEachListenerOnceWithTheSessionMonitor() {
        KickMemberCallback monitor = KickMemberCallback.Holder.INSTANCE;
        SkyCallback listener = new SkyCallback() {
            @Override public boolean onCheck(boolean navigate, int handleId) { return false; }
            @Override public void onStatus(int state, String price) { }
            @Override public void onNotify(int state, String desc) { }
            @Override public void onKick(int state, String desc) { }
            @Override public void onVisaUpdate(ConnectionState connState, int state, int handleId) { }
            @Override public void onLogout(int state) { }
            @Override public void onFailure(int n, String desc) { }
        };
        try {
            new AddListenerTask(monitor, listener).run();
            new AddListenerTask(monitor, listener).run();
            // Collections.frequency counts equal entries, so a result of 2 would mean the second
            // run added a duplicate.
            assertEquals(1, Collections.frequency(monitor.listeners, listener));
        } finally {
            monitor.listeners.remove(listener);
        }
    }
}
