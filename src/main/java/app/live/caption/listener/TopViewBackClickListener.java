package app.live.caption.listener;

import android.view.View;

import com.selmetix.midavex.live.column.widget.ColumnDetailTopView;

/**
 * Forwards the top view's back click to its callback. With no callback set, the click is ignored.
 */
public final class TopViewBackClickListener implements View.OnClickListener {
    public final ColumnDetailTopView topView;

    public TopViewBackClickListener(ColumnDetailTopView topView) {
        this.topView = topView;
    }

    @Override
    public final void onClick(View v) {
        ColumnDetailTopCallback callback = this.topView.callback;
        if (callback != null) {
            callback.onBackClick();
        }
    }
}
