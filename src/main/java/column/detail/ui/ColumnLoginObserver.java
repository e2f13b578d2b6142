package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.lib.common.base.MidavexBaseActivity;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

public final class ColumnLoginObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnLoginObserver(ColumnDetailActivityRefactor column_detail_activity_refactor) {
        this.activity = column_detail_activity_refactor;
    }

    @Override
    public final void onChanged(Object obj) {
        MidavexBaseActivity this$0 = this.activity;
        Boolean loading = (Boolean) obj;
        int i = ColumnDetailActivityRefactor.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only an explicit true shows loading, and both false and null dismiss it.
        if (Intrinsics.areEqual(loading, Boolean.TRUE)) {
            this$0.showLoading2();
        } else {
            this$0.dismissLoading2();
        }
    }
}
