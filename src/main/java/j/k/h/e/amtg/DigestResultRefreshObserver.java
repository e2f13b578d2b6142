/*
 * Recomputes the language change control of AMTGOperationFragment through
 * refreshLangChangeVisibility whenever an observed LiveDigestResult changes. The contents of the
 * result, including a null result, do not change the call; only the notification matters.
 */
package j.k.h.e.amtg;

import androidx.lifecycle.Observer;

import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import com.selmetix.midavex.live.room.ui.bottom.ai.api.data.LiveDigestResult;
import kotlin.jvm.internal.Intrinsics;

public final class DigestResultRefreshObserver implements Observer {
    public final AMTGOperationFragment fragment;

    public DigestResultRefreshObserver(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onChanged(Object value) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        LiveDigestResult liveDigestResult = (LiveDigestResult) value;
        // A null fragment throws here, before the refresh.
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        aMTGOperationFragment.refreshLangChangeVisibility();
    }
}
