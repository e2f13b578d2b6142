/*
 * Shows or hides the AI hint on the summary view from an observed integer and the global verify
 * result, then refreshes the fragment's inner language on every path. The hint is shown only when
 * the value exceeds 128 and the verify result exists with isAuthAliceMeeting set. Otherwise the
 * hint is hidden, and a null value leaves it untouched.
 */
package live.room.summary;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.permission.api.data.VerifyCheckResult;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;
import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryInfoView;

import app.auth.AccountPermissionKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuthAliceObserver implements Observer {
    public final LiveSummaryFragment fragment;

    public AuthAliceObserver(LiveSummaryFragment liveSummaryFragment) {
        this.fragment = liveSummaryFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LiveSummaryFragment liveSummaryFragment = this.fragment;
        final Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(liveSummaryFragment, "this$0");
        if (num != null) {
            // For example, 129 with the flag set shows the hint, while 128, or 200 without the
            // flag, falls through to the hide branch below.
            if (num.intValue() > 128) {
                VerifyCheckResult verifyCheckResult = AccountPermissionKt.verifyResult;
                if (verifyCheckResult == null ? false : verifyCheckResult.isAuthAliceMeeting) {
                    LiveSummaryInfoView liveSummaryInfoView = liveSummaryFragment.summaryView;
                    // With no summary view, the language update still runs before returning.
                    if (liveSummaryInfoView == null) {
                        liveSummaryFragment.updateInnerLanguage();
                        return;
                    }
                    liveSummaryInfoView.setAiHintVisible(true);
                    liveSummaryFragment.updateInnerLanguage();
                    return;
                }
            }
            LiveSummaryInfoView liveSummaryInfoView2 = liveSummaryFragment.summaryView;
            if (liveSummaryInfoView2 != null) {
                liveSummaryInfoView2.setAiHintVisible(false);
            }
        }
        liveSummaryFragment.updateInnerLanguage();
    }
}
