package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** 列表数据发生变化后，更新适配器数据*/
public final class ColumnListObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnListObserver(ColumnDetailActivityRefactor column_detail_activity_refactor) {
        activity = column_detail_activity_refactor;
    }

    @Override
    public final void onChanged(Object obj) {
        ColumnDetailActivityRefactor this$0 = activity;
        List list = (List) obj;
        int i = ColumnDetailActivityRefactor.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The list is passed on without a null check, so an emitted null reaches setData.
        this$0.getAdapter().setData(list);
    }
}
