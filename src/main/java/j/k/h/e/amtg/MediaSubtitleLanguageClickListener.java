/*
 * Shows an action sheet with two localized subtitle language labels when clicked. The user's pick
 * goes to a SubtitleLanguageCallback that holds both the sheet and the fragment. Nothing appears
 * while the fragment has no activity.
 */
package j.k.h.e.amtg;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.selmetix.lib.pui.sheet.SimpleActionSheet;

import app.live.nav.StringResources;
import kotlin.jvm.internal.Intrinsics;

/**
 * Subtitle language choose option, click to show options dialog.
 */
public final class MediaSubtitleLanguageClickListener implements View.OnClickListener {

    public final MediaOperationFragment fragment;

    public MediaSubtitleLanguageClickListener(MediaOperationFragment mediaOperationFragment) {
        this.fragment = mediaOperationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaOperationFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentActivity acty = fragment.getActivity();
        if (acty != null) {
            // The labels come from string resources at click time, so they match the current
            // locale.
            String[] langs = {
                fragment.getString(StringResources.lib_live_alpt_download_language_subtitle_chn),
                fragment.getString(StringResources.lib_live_alpt_download_language_subtitle_eng)
            };
            SimpleActionSheet actionSheet = new SimpleActionSheet();
            FragmentManager supportFragmentManager = acty.getSupportFragmentManager();
            // A null fragment manager throws here, after the sheet object exists but before it is
            // shown.
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "acty.supportFragmentManager");
            // A new callback is built per click and bound to this sheet instance and the fragment.
            actionSheet.show(supportFragmentManager, langs, new SubtitleLanguageCallback(actionSheet, fragment), false);
        }
    }
}
