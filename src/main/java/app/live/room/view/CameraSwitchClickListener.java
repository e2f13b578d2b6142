/*
 * Click handler that tells the page's video case to switch camera, but only while the page's ready
 * flag is false; otherwise the click does nothing.
 */
package app.live.room.view;

import android.view.View;

public final class CameraSwitchClickListener implements View.OnClickListener {

    public final LiveVideoView page;

    public CameraSwitchClickListener(LiveVideoView liveVideoView) {
        this.page = liveVideoView;
    }

    @Override
    public final void onClick(View view) {
        LiveVideoView liveVideoView = this.page;
        if (!liveVideoView.ready) {
            liveVideoView.videoCase.switchCamera();
        }
    }
}
