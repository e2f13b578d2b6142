/*
 * A deferred task that moves focus into the detail fragment's rich editor. It looks the editor up
 * by ViewIds.etDetails each time it runs, so it does nothing if the view is gone by then.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;
import com.selmetix.lib.common.widget.RichEditor;

import app.res.common.ViewIds;

public final class DetailEditorRefreshRunnable implements Runnable {
    public final AnchorCertificateDetailFragment fragment;

    public DetailEditorRefreshRunnable(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        this.fragment = anchorCertificateDetailFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = fragment.getView();
        // getView() is null before the fragment's view is created and after it is destroyed; that
        // case and a missing etDetails view both skip focusEditor.
        if ((view == null ? null : view.findViewById(ViewIds.etDetails)) != null) {
            View view2 = fragment.getView();
            ((RichEditor) (view2 != null ? view2.findViewById(ViewIds.etDetails) : null)).focusEditor();
        }
    }
}
