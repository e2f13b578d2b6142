package app.web;

import com.selmetix.lib.web.MeetingMiddleWebActivity;

public final class MeetingFinishRunnable implements Runnable {

    public final MeetingMiddleWebActivity host;

    public MeetingFinishRunnable(MeetingMiddleWebActivity host) {
        this.host = host;
    }

    @Override
    public final void run() {
        // -1 equals Activity.RESULT_OK. The result is set before finish so that the launching
        // activity receives it.
        host.setResult(-1);
        host.finish();
    }
}
