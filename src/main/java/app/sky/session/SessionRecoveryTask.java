/*
 * Tells every registered callback that the network has recovered. It calls onKick, onNotify,
 * onStatus and onFailure, in that order, each with code 1 and the same message.
 */
package app.sky.session;

import com.selmetix.log.log1.Logger;

import j.k.k.callback.SkyCallback;

import java.util.ArrayList;

public final class SessionRecoveryTask implements Runnable {

    public final KickMemberCallback session;

    @Override
    public final void run() {
        KickMemberCallback session = this.session;
        // Iterates a copy of the list. If one call throws, that callback's later calls are skipped
        // and the next callback still runs.
        for (SkyCallback skyCallback : new ArrayList<>(session.listeners)) {
            try {
                skyCallback.onKick(1, "网络恢复");
                skyCallback.onNotify(1, "网络恢复");
                skyCallback.onStatus(1, "网络恢复");
                skyCallback.onFailure(1, "网络恢复");
            } catch (Exception e) {
                Logger.instance.logThrowable(e);
            }
        }
    }

    public SessionRecoveryTask(KickMemberCallback session) {
        this.session = session;
    }
}
