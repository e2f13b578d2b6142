/*
 * Builds a fresh two-list filter view from each observed category list and swaps it into the
 * fragment's drop-down container, with selection handled by a listener bound to the fragment.
 */
package app.live.search.result;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.selmetix.lib.active.filter.TwoListFilterView;
import com.selmetix.midavex.live.search.fragment.LiveSearchResultLiveWrapFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryListObserver implements Observer {
    public final LiveSearchResultLiveWrapFragment fragment;

    public CategoryListObserver(LiveSearchResultLiveWrapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        List list = (List) t;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(list, "categories");
        // A fragment with no activity gets no view at all, so the update is dropped.
        FragmentActivity _context = fragment.getActivity();
        if (_context != null) {
            TwoListFilterView filterView = new TwoListFilterView(_context);
            filterView.setData(list);
            filterView.setOnFilterSelectListener(new LiveWrapFilterSelectListener(fragment));

            // Clearing first leaves only the newest filter view in the container; the field is
            // read again before adding, and each step is skipped when the container is null.
            ViewGroup container = fragment.dropDownContainer;
            if (container != null)
                container.removeAllViews();
            ViewGroup container2 = fragment.dropDownContainer;
            if (container2 != null)
                container2.addView(filterView);
        }
    }
}
