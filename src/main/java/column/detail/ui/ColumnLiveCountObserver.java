/*
 * A LiveData observer that pushes the emitted live count onto the detail top view; a null emission
 * is ignored, so the last count stays, while 0 is passed through like any other value.
 */
package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

/** 观察直播数量发生变化后，更新界面状态*/
public final class ColumnLiveCountObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnLiveCountObserver(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer count = (Integer) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (count != null) {
            activity.getTopView().setLiveCount(count);
        }
    }
}
