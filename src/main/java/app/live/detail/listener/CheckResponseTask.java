/*
 * Runnable that reacts to a finished HTTP response for the player fragment: status 200 shows the
 * guest step-out state, and any other status shows the play error.
 */
package app.live.detail.listener;

import com.selmetix.midavex.live.detail.ui.LivePlayerFragment;

import okhttp3.Response;

public final class CheckResponseTask implements Runnable {
    public final Response response;
    public final LivePlayerFragment fragment;

    public CheckResponseTask(Response response, LivePlayerFragment livePlayerFragment) {
        this.response = response;
        this.fragment = livePlayerFragment;
    }

    @Override
    public final void run() {
        Response response2 = this.response;
        LivePlayerFragment livePlayerFragment = this.fragment;
        // Only the exact code 200 takes the step-out branch; other 2xx codes, such as 204, show
        // the error.
        if (response2.code() != 200) {
            livePlayerFragment.showPlayError();
        } else {
            livePlayerFragment.showGuestStepOut();
        }
    }
}
