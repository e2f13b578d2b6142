/*
 * Handles a click on the subtitle download control of AMTGOperationFragment, gated on the view
 * model's ready value rather than loading. When ready is true, it reports an event through the
 * LiveRoomView handle, if there is one. It then opens a SimpleActionSheet with two subtitle
 * language entries, and the selection goes to AmtgSubtitleLanguageCallback. A value of false or
 * null ignores the click.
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

public final class SubtitleLanguageClickListener implements View.OnClickListener {
    public final AMTGOperationFragment fragment;

    public SubtitleLanguageClickListener(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onClick(View view) {
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        if (Intrinsics.areEqual(aMTGOperationFragment.getViewModel().getReady().getValue(), Boolean.TRUE)) {
            LiveRoomView handle = aMTGOperationFragment.getHandle();
            if (handle != null) {
                handle.reportEvent("922608150025", aMTGOperationFragment.buildReportParams());
            }
            FragmentActivity activity = aMTGOperationFragment.getActivity();
            // A fragment with no activity reports the event but shows no sheet.
            if (activity != null) {
                String[] languages = {aMTGOperationFragment.getString(StringResources.lib_live_alpt_download_language_subtitle_chn), aMTGOperationFragment.getString(StringResources.lib_live_alpt_download_language_subtitle_eng)};
                SimpleActionSheet simpleActionSheet = new SimpleActionSheet();
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                // Kotlin's check throws if the activity returns a null manager, before show is
                // called.
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "acty.supportFragmentManager");
                simpleActionSheet.show(supportFragmentManager, languages, new AmtgSubtitleLanguageCallback(simpleActionSheet, aMTGOperationFragment), false);
            }
        }
    }
}
