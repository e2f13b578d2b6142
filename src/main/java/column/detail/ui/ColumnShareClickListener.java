/*
 * Opens a share sheet for a column when its view is clicked. The title, introduction, logo id and
 * share URL come from the bean captured at construction, and are passed to newInstanceWithPoster
 * with a true flag. A ColumnPosterShareListener bound to the activity is attached before the sheet
 * is shown through the activity's fragment manager.
 */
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

    public ColumnShareClickListener(ColumnDetailBean column, ColumnDetailActivityRefactor activity) {
        this.column = column;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(column, "$column");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        SimpleShareSheet simpleShareSheet = SimpleShareSheet.newInstanceWithPoster(column.title, column.introduction,
                column.logoIconId, column.pclColumnShareUrl, true);
        simpleShareSheet.listener = new ColumnPosterShareListener(activity);
        simpleShareSheet.show(activity.getSupportFragmentManager());
    }
}
