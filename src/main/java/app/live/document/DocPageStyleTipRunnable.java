/*
 * Shows a one-time top toast about the landscape document page style. A flag in EncryptedPrefs
 * remembers that it was shown. The flag key goes through encrypt() on both the read and the write,
 * so both sides must keep the same key string.
 */
package app.live.document;

import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.live.document.LiveDocumentLandscapeFragment;

import app.calendar.EncryptedPrefs;
import app.live.R;
import kotlin.jvm.internal.Intrinsics;

public final class DocPageStyleTipRunnable implements Runnable {
    public final LiveDocumentLandscapeFragment fragment;

    public DocPageStyleTipRunnable(LiveDocumentLandscapeFragment liveDocumentLandscapeFragment) {
        this.fragment = liveDocumentLandscapeFragment;
    }

    @Override
    public final void run() {
        LiveDocumentLandscapeFragment liveDocumentLandscapeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(liveDocumentLandscapeFragment, "this$0");
        EncryptedPrefs prefs = EncryptedPrefs.InstanceHolder.instance;
        // The tip is shown only once.
        if (!prefs.prefs.getBoolean(prefs.encrypt("doc_page_style_tip"), false)) {
            FragmentActivity activity = liveDocumentLandscapeFragment.getActivity();
            // Without an activity, no toast is shown and the flag stays false, so the tip is tried
            // again on a later run.
            if (activity != null) {
                Intrinsics.checkNotNullParameter(activity, "context");
                // The layout is inflated with a null parent. SizeUtils converts 90 dp to pixels
                // for the toast's last argument.
                PUIToast.showTopToast(LayoutInflater.from(activity).inflate(R.layout.lib_live_toast_doc_page_tip, null), true, 0, SizeUtils.dp2px(90.0f));
                EncryptedPrefs prefs2 = EncryptedPrefs.InstanceHolder.instance;
                prefs2.editor.putBoolean(prefs2.encrypt("doc_page_style_tip"), true);
                // commit() writes synchronously, so the flag is stored before run() returns.
                prefs2.editor.commit();
            }
        }
    }
}
