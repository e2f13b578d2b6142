/*
 * Forwards each change of an observed Boolean to
 * AMTGOperationFragment.refreshLangChangeVisibility. The refresh runs the same way whether the
 * value is true, false or null.
 */
package j.k.h.e.amtg;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class BooleanRefreshObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public BooleanRefreshObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Boolean flag = (Boolean) value;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        aMTGOperationFragment.refreshLangChangeVisibility();
    }
}
