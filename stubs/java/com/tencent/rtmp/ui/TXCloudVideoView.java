// Stand-in for Tencent LiteAV / TRTC (a native media engine), called members only: see the README, "Stand-ins".
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

/**
 * Stand-in for Tencent LiteAV's video surface (a native media engine that can't load under Robolectric):
 * a plain FrameLayout that the players and TRTC render nothing into.
 */
public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String userId;

    /** The user whose video the view shows. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** Takes the surface a video is drawn on as its child. */
    public void addVideoView(TextureView view) {
        addView(view);
    }

    /** Nothing is rendered here, so there is no last frame to clear. */
    public void clearLastFrame(boolean clear) {
    }
}
