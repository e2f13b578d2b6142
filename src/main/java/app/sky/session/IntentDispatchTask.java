/*
 * Hands an intent to the session's dispatcher on whatever thread runs this task.
 */
package app.sky.session;

import android.content.Intent;

import com.selmetix.log.log1.Logger;

import java.util.Arrays;

public final class IntentDispatchTask implements Runnable {

    public final KickMemberCallback session;
    public final Intent intent;

    @Override
    public final void run() {
        KickMemberCallback session = this.session;
        Intent intent = this.intent;
        try {
            session.dispatchIntent(intent);
        } catch (Exception e) {
            // The exception is printed and its stack trace is written to the net_connect log, so a
            // failed dispatch does not escape to the running thread.
            e.printStackTrace();
            Logger.instance.log("net_connect", Arrays.toString(e.getStackTrace()));
        }
    }

    public IntentDispatchTask(KickMemberCallback session, Intent intent) {
        this.session = session;
        this.intent = intent;
    }
}
