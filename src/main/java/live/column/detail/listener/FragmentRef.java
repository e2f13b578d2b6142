/*
 * Wraps the column detail fragment so the column adapter can hand item clicks back to it.
 */
package live.column.detail.listener;

import com.selmetix.midavex.live.room.ui.bottom.column.LiveColumnDetailFragmentV2;

public final class FragmentRef {
    public final LiveColumnDetailFragmentV2 fragment;

    public FragmentRef(LiveColumnDetailFragmentV2 fragment) {
        this.fragment = fragment;
    }
}
