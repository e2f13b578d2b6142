/*
 * Expands the speaker description in the top view. It hides the more link and the mask view, lifts
 * the description's line limit, and then reports the expand action.
 */
package app.analyst.speaker.top.listener;

import android.view.View;
import android.widget.TextView;

import com.selmetix.midavex.live.analyst.detail.widget.FamousSpeakerTopView;

import app.live.nav.IdRes2;

import kotlin.jvm.internal.Intrinsics;

import app.cache.ActionReporter;

public final class DescriptionExpandClick implements View.OnClickListener {
    public final FamousSpeakerTopView topView;

    public DescriptionExpandClick(FamousSpeakerTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(topView, "this$0");
        // Each view lookup is null-checked, so a layout missing any of the three views still
        // expands as much as it can.
        TextView moreView = topView.findViewById(IdRes2.speaker_des_more);
        if (moreView != null) {
            // Gone, not invisible, so the link no longer takes up layout space.
            moreView.setVisibility(View.GONE);
        }
        View maskView = topView.findViewById(IdRes2.speaker_detail_more_mask);
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        TextView descriptionView = topView.findViewById(IdRes2.speaker_detail_des);
        if (descriptionView != null) {
            // Integer.MAX_VALUE removes the line cap and shows the full text. Nothing in this
            // handler shrinks it back.
            descriptionView.setMaxLines(Integer.MAX_VALUE);
        }
        ActionReporter.saveAction("922603190422", null);
    }
}
