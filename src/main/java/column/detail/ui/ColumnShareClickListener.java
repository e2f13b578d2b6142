package column.detail.ui;

import android.view.View;

import com.selmetix.lib.active.share.SimpleShareSheet;
import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import com.selmetix.midavex.live.column.api.data.ColumnDetailBean;
import kotlin.jvm.internal.Intrinsics;

/** 点击分享*/
public final class ColumnShareClickListener implements View.OnClickListener {
    public final ColumnDetailBean column;
    public final ColumnDetailActivityRefactor activity;

    public ColumnShareClickListener(ColumnDetailBean column_detail_bean, ColumnDetailActivityRefactor column_detail_activity_refactor) {
        column = column_detail_bean;
        activity = column_detail_activity_refactor;
    }

    @Override
    public final void onClick(View view) {
        ColumnDetailBean $it = column;
        ColumnDetailActivityRefactor this$0 = activity;
        int i = ColumnDetailActivityRefactor.defaultIndex;
        Intrinsics.checkNotNullParameter($it, "$column");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The sheet uses the column captured when this listener was created, so a newer column
        // needs a new listener.
        SimpleShareSheet simpleShareSheet = SimpleShareSheet.newInstanceWithPoster($it.title, $it.introduction,
                $it.logoIconId, $it.pclColumnShareUrl, true);
        // Poster share events go back to the activity through ColumnPosterShareListener.
        simpleShareSheet.listener = new ColumnPosterShareListener(this$0);
        simpleShareSheet.show(this$0.getSupportFragmentManager());
    }
}
