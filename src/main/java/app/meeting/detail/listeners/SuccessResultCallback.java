package app.meeting.detail.listeners;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.Reporter;

public class SuccessResultCallback implements Reporter {
    public final MeetingDetailViewModel viewModel;
    public final boolean lock;
    public final Reporter callback;

    public SuccessResultCallback(MeetingDetailViewModel viewModel, boolean lock, Reporter reporter) {
        this.viewModel = viewModel;
        this.lock = lock;
        this.callback = reporter;
    }

    /**
     * Always returns true, even when success is false or the body isn't JSON. When success is
     * false neither the flag nor callback is updated; an unparsable body is reported as an error.
     */
    @Override
    public boolean matches(String message) {
        try {
            if (new JSONObject(message).getBoolean("success")) {
                // On success the requested value is both posted to enableCustomMic and passed to
                // callback.
                viewModel.enableCustomMic.postValue(lock);
                Reporter reporter = callback;
                if (reporter != null) {
                    reporter.call(lock);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            error(e.getMessage());
        }
        return true;
    }

    @Override
    public void error(String msg) {
        Reporter reporter = callback;
        if (reporter != null) {
            reporter.error(msg);
        }
    }
}
