/*
 * Calls AMTGOperationFragment.refreshLangChangeVisibility each time an observed String changes,
 * whatever the text is, null and empty included. The fragment then re-evaluates its language
 * change control after every update.
 */
package j.k.h.e.amtg;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class StringRefreshObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public StringRefreshObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        String text = (String) value;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        aMTGOperationFragment.refreshLangChangeVisibility();
    }
}
