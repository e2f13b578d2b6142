package app.web;

import com.selmetix.lib.web.MeetingMiddleWebActivity;

public final class MeetingFinishRunnable implements Runnable {

    public final MeetingMiddleWebActivity.ResultHandler host;

    public MeetingFinishRunnable(MeetingMiddleWebActivity.ResultHandler host) {
        this.host = host;
    }

    @Override
    public final void run() {
        MeetingMiddleWebActivity.ResultHandler handler = this.host;
        // -1 equals Activity.RESULT_OK. The result is set before finish so that the launching
        // activity receives it.
        handler.this$0.setResult(-1);
        handler.this$0.finish();
    }
}
