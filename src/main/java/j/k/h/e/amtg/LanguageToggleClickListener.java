/*
 * Toggles the stored language in AMTGOperationFragment's view model on each click. "zh" switches
 * to "en", and any other value, null included, switches to "zh". It then resets the RTC engine of
 * the handle, shows a loading state, and posts DismissLoadingRunnable to the main looper 800 ms
 * later. The handle calls are skipped when getHandle returns null.
 */
package j.k.h.e.amtg;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import j.k.h.e.o0.liveroom.LiveRoomView;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageToggleClickListener implements View.OnClickListener {
    public final AMTGOperationFragment fragment;

    public LanguageToggleClickListener(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onClick(View view) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        if (Intrinsics.areEqual(aMTGOperationFragment.getViewModel().language.getValue(), "zh")) {
            aMTGOperationFragment.getViewModel().saveLanguage("en");
        } else {
            aMTGOperationFragment.getViewModel().saveLanguage("zh");
        }
        LiveRoomView handle = aMTGOperationFragment.getHandle();
        if (handle != null) {
            handle.resetRtcEngine();
        }
        aMTGOperationFragment.showLoading2();
        // The loading is dismissed on the main thread 800 ms after the reload, not immediately.
        new Handler(Looper.getMainLooper()).postDelayed(new DismissLoadingRunnable(aMTGOperationFragment, aMTGOperationFragment), 800);
        // The handle is fetched again rather than reused, so it is checked for null a second time
        // before the nickname call.
        LiveRoomView handle2 = aMTGOperationFragment.getHandle();
        if (handle2 != null) {
            handle2.setNickname("922608150027");
        }
    }
}
