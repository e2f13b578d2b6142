/*
 * Reacts to any change of an observed Boolean by asking AMTGOperationFragment to recompute its
 * language change control through refreshLangChangeVisibility. True, false and null all trigger
 * the same call.
 */
package j.k.h.e.amtg;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeRefreshObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public ChangeRefreshObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Boolean flag = (Boolean) value;
        // A null fragment fails this Kotlin check before the refresh runs.
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        aMTGOperationFragment.refreshLangChangeVisibility();
    }
}
