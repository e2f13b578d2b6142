/*
 * A LiveData observer that sets the top view's subscribe state from the emitted Boolean; only TRUE
 * counts as subscribed, so null is shown the same as FALSE.
 */
package column.detail.ui;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.column.ColumnDetailActivityRefactor;
import kotlin.jvm.internal.Intrinsics;

/** 观察订阅栏目信息发生变化后，更新界面状态*/
public final class ColumnSubscribeObserver implements Observer {
    public final ColumnDetailActivityRefactor activity;

    public ColumnSubscribeObserver(ColumnDetailActivityRefactor activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean subscribed = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getTopView().setSubscribeState(Intrinsics.areEqual(subscribed, Boolean.TRUE));
    }
}
