package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

/** 观察直播数量发生变化后，更新界面状态*/
public final class ColumnLiveCountObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnLiveCountObserver(ColumnDetailActivityRefactor column_detail_activity_refactor) {
        activity = column_detail_activity_refactor;
    }

    @Override
    public final void onChanged(Object obj) {
        ColumnDetailActivityRefactor this$0 = activity;
        Integer count = (Integer) obj;
        int i = ColumnDetailActivityRefactor.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null count is ignored, so the last shown live count stays on screen instead of being
        // reset.
        if (count != null) {
            this$0.getTopView().setLiveCount(count);
        }
    }
}
