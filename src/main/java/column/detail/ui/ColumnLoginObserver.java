/*
 * A LiveData observer that maps a Boolean to the activity's loading dialog: only TRUE calls
 * showLoading2, while FALSE and null both call dismissLoading2, so null counts as not loading.
 */
package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnLoginObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnLoginObserver(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean loading = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
            activity.showLoading2();
        } else {
            activity.dismissLoading2();
        }
    }
}
