/*
 * Hands each non-null List from LiveData to the AiLiveChartFormFragment's setChartForms. A null
 * leaves the fragment's chart forms as they are.
 */
package live.chartform;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.chartform.AiLiveChartFormFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChartFormListObserver implements Observer {
    public final AiLiveChartFormFragment fragment;

    public ChartFormListObserver(AiLiveChartFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        AiLiveChartFormFragment fragment = this.fragment;
        // The list is a raw type, and its elements are not checked here.
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it != null) {
            fragment.setChartForms(it);
        }
    }
}
