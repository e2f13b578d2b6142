/*
 * Forwards a click to the top view's eventCallback as an update request. When no callback is set,
 * the click has no effect.
 */
package app.analyst.speaker.top.listener;

import android.view.View;

import com.selmetix.midavex.live.analyst.detail.widget.FamousSpeakerTopView;

import kotlin.jvm.internal.Intrinsics;

public final class TopViewRefreshClick implements View.OnClickListener {
    public final FamousSpeakerTopView topView;

    public TopViewRefreshClick(FamousSpeakerTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(topView, "this$0");
        UpdateListener updateListener = topView.eventCallback;
        if (updateListener != null) {
            updateListener.onUpdate();
        }
    }
}
