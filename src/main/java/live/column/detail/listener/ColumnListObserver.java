/*
 * Forwards each value emitted by the observed LiveData, cast to a raw List, to the fragment
 * adapter's setData.
 */
package live.column.detail.listener;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;

import java.util.List;

public final class ColumnListObserver implements Observer {
    public final LiveColumnDetailFragmentV2 fragment;

    public ColumnListObserver(LiveColumnDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveColumnDetailFragmentV2 fragment = this.fragment;
        // The raw Observer receives Object, so this cast is unchecked on element type, and a null
        // value reaches setData unchanged.
        List list = (List) obj;
        fragment.getAdapter().setData(list);
    }
}
