/*
 * Shows the roadshow label when an observed result list reports at least one result and removes it
 * from the layout when the total is zero or less. A null list, a missing root view or a missing
 * label leaves the label as it was.
 */
package app.live.search.result;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.search.fragment.LiveSearchResultTopFragment;

import app.res.IdRes;

import rtc.api.netservice.CommonList;

import kotlin.jvm.internal.Intrinsics;

public final class RoadshowLabelObserver implements Observer {
    public final LiveSearchResultTopFragment fragment;

    public RoadshowLabelObserver(LiveSearchResultTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        Fragment fragment = this.fragment;
        CommonList list = (CommonList) t;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        if (list != null) {
            View view = fragment.getView();
            TextView roadshow_label = (TextView) (view == null ? null : view.findViewById(IdRes.roadshow_label));
            if (roadshow_label != null) {
                // The decision uses the list's total size, not the number of items it carries.
                roadshow_label.setVisibility(
                        list.totalSize > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }
}
