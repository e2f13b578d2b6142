/*
 * Handles clicks on items of a ChartFormAdapter. When the clicked view's tag is a LiveChartForm
 * and the adapter has a listener, the view and the form go to that listener's onItemClick. Any
 * other tag, or no listener, ends the click silently.
 */
package live.chartform;

import android.view.View;

import com.selmetix.midavex.live.chartform.api.data.LiveChartForm;

import kotlin.jvm.internal.Intrinsics;

public final class ChartFormClickListener implements View.OnClickListener {
    public final ChartFormAdapter owner;

    public ChartFormClickListener(ChartFormAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        ChartFormAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Object tag = view.getTag();
        // The clicked item travels on the view's tag, so the tag must already be set on the view
        // when the click arrives.
        LiveChartForm liveChartForm = tag instanceof LiveChartForm ? (LiveChartForm) tag : null;
        if (liveChartForm == null) {
            return;
        }
        // The listener is read at click time, so one set after the views were bound still receives
        // clicks.
        ChartFormAdapter.ChartFormClickListener listener = owner.getListener();
        if (listener == null) {
            return;
        }
        Intrinsics.checkNotNullExpressionValue(view, "v");
        listener.onItemClick(view, liveChartForm);
    }
}
