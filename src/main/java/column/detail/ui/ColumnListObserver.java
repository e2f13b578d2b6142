/*
 * A LiveData observer that hands each emitted list straight to the detail activity's adapter via
 * setData, a null value included, so the adapter decides what null or empty means.
 */
package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/** 列表数据发生变化后，更新适配器数据*/
public final class ColumnListObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnListObserver(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getAdapter().setData(list);
    }
}
