/*
 * Handles a tap on one column row, whose view tag carries its LiveColumnListBean. A playing column
 * only shows a toast, and any other column is passed to the fragment held by the adapter's
 * FragmentRef listener.
 */
package live.column.detail.listener;

import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.column.api.data.LiveColumnListBean;
import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnVerticaLAdapter;

import app.live.nav.StringResources;

public final class ColumnItemClickListener implements View.OnClickListener {
    public final LiveColumnVerticaLAdapter.LiveColumnHolder holder;

    public ColumnItemClickListener(LiveColumnVerticaLAdapter.LiveColumnHolder liveColumnHolder) {
        this.holder = liveColumnHolder;
    }

    @Override
    public final void onClick(View view) {
        LiveColumnVerticaLAdapter.LiveColumnHolder holder = this.holder;
        // A null tag makes the whole click a no-op.
        LiveColumnListBean column = (LiveColumnListBean) view.getTag();
        if (column != null) {
            if (column.isPlaying) {
                PUIToast.showShortToast(StringResources.lib_live_current_playing);
            } else {
                FragmentRef clickHandler = holder.getAdapter().listener;
                // The adapter's listener may be unset, in which case taps on non-playing columns
                // do nothing.
                if (clickHandler != null) {
                    clickHandler.fragment.onItemClick(column);
                }
            }
        }
    }
}
