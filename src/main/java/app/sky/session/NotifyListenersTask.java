/*
 * Sends the session's visa state, with this task's type and code, to every registered callback.
 */
package app.sky.session;

import com.selmetix.log.log1.Logger;

import j.k.k.callback.SkyCallback;

import java.util.ArrayList;

public final class NotifyListenersTask implements Runnable {

    public final KickMemberCallback session;
    public final int type;
    public final int code;

    @Override
    public final void run() {
        KickMemberCallback session = this.session;
        // Iterates a copy, so callbacks may change the listener list during the loop. An exception
        // from one callback is logged and the rest still run.
        for (SkyCallback skyCallback : new ArrayList<>(session.listeners)) {
            try {
                // visaState is read when the task runs, not when it was created.
                skyCallback.onVisaUpdate(session.visaState, type, code);
            } catch (Exception e) {
                Logger.instance.logThrowable(e);
            }
        }
    }

    public NotifyListenersTask(KickMemberCallback session, int type, int code) {
        this.session = session;
        this.type = type;
        this.code = code;
    }
}
