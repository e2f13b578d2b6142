package column.detail.ui;

import android.content.DialogInterface;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

/** 对话框点击后，交给 ViewModel 处理订阅*/
public final class ColumnExitClickListener implements DialogInterface.OnClickListener {
    public final ColumnDetailActivityRefactor activity;

    public ColumnExitClickListener(ColumnDetailActivityRefactor column_detail_activity_refactor) {
        activity = column_detail_activity_refactor;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ColumnDetailActivityRefactor this$0 = activity;
        int i2 = ColumnDetailActivityRefactor.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The button index is not checked, so every button of the dialog that reaches this
        // listener calls subscribeColumn.
        this$0.getDetailViewModel().subscribeColumn();
    }
}
