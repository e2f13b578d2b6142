/*
 * Checks the network and reports the result under the NETWORK key. It reports -1 when not
 * connected, -1002 when connected but the availability check with a 3000 ms limit fails, and 0
 * when it passes.
 */
package app.sky.session;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
import app.common.CommonUtils;

public final class NetworkCheckTask implements Runnable {

    public final KickMemberCallback session;

    @Override
    public final void run() {
        KickMemberCallback session = this.session;
        if (NetworkUtils.isConnected()) {
            if (!CommonUtils.isAvailableTimeout("", "", 3000L)) {
                session.reportNetStatus("NETWORK", -1002);
            } else {
                session.reportNetStatus("NETWORK", 0);
                // Only after a passing check, listeners are told of recovery on the UI thread.
                ThreadUtils.runOnUiThread(new SessionRecoveryTask(session));
            }
        } else {
            session.reportNetStatus("NETWORK", -1);
        }
    }

    public NetworkCheckTask(KickMemberCallback session) {
        this.session = session;
    }
}
