/*
 * A dialog button listener that asks the detail activity's view model to run subscribeColumn; the
 * dialog and button index are not examined, so any button wired to it subscribes.
 */
package column.detail.ui;

import android.content.DialogInterface;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

/** 对话框点击后，交给 ViewModel 处理订阅*/
public final class ColumnExitClickListener implements DialogInterface.OnClickListener {
    public final ColumnDetailActivityRefactor activity;

    public ColumnExitClickListener(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getDetailViewModel().subscribeColumn();
    }
}
