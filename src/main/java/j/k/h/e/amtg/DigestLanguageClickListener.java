/*
 * Handles a click on the digest download control of AMTGOperationFragment. When the view model's
 * loading value is true, it reports an event through the fragment's LiveRoomView handle. It then
 * opens a SimpleActionSheet listing two digest language choices, and the pick goes to
 * AmtgDigestLanguageCallback. Any other loading value, false or null, makes the click do nothing.
 */
package j.k.h.e.amtg;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.live.nav.StringResources;
import j.k.h.e.o0.liveroom.LiveRoomView;
import com.selmetix.lib.pui.sheet.SimpleActionSheet;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class DigestLanguageClickListener implements View.OnClickListener {
    public final AMTGOperationFragment fragment;

    public DigestLanguageClickListener(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onClick(View view) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        // Comparing with Boolean.TRUE through areEqual treats a null LiveData value as false.
        if (Intrinsics.areEqual(aMTGOperationFragment.getViewModel().getLoading().getValue(), Boolean.TRUE)) {
            LiveRoomView handle = aMTGOperationFragment.getHandle();
            if (handle != null) {
                handle.reportEvent("922608150024", aMTGOperationFragment.buildReportParams());
            }
            FragmentActivity activity = aMTGOperationFragment.getActivity();
            // Without a host activity there is no FragmentManager to show the sheet. The event is
            // still reported above, but no sheet appears.
            if (activity != null) {
                String[] languages = {aMTGOperationFragment.getString(StringResources.lib_live_alpt_download_language_digest_chn), aMTGOperationFragment.getString(StringResources.lib_live_alpt_download_language_digest_eng)};
                SimpleActionSheet simpleActionSheet = new SimpleActionSheet();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "acty.supportFragmentManager");
                simpleActionSheet.show(supportFragmentManager, languages, new AmtgDigestLanguageCallback(simpleActionSheet, aMTGOperationFragment), false);
            }
        }
    }
}
