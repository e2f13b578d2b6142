package app.web;

import android.app.Activity;

import com.selmetix.lib.web.MeetingMiddleWebActivity;

public final class MeetingFinishRunnable implements Runnable {

    public final MeetingMiddleWebActivity host;

    public MeetingFinishRunnable(MeetingMiddleWebActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // The result is set before finish so that the launching activity receives it.
        host.setResult(Activity.RESULT_OK);
        host.finish();
    }
}
