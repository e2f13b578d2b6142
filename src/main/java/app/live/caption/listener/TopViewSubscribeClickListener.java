package app.live.caption.listener;

import android.view.View;

import com.selmetix.midavex.live.column.widget.ColumnDetailTopView;

/**
 * Forwards the subscribe click on the top view to its callback (onFinished). With no callback set, the click is ignored.
 */
public final class TopViewSubscribeClickListener implements View.OnClickListener {
    public final ColumnDetailTopView topView;

    public TopViewSubscribeClickListener(ColumnDetailTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View v) {
        CaptionCallback callback = this.topView.eventCallback;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
