/*
 * Switches the detail screen between a locked read-only mode and an editable mode on each
 * certificate state change. It stores the lock in fragment.isEditing, which
 * DetailPhotoClickListener and DetailSaveClickListener check before acting. It then shows either
 * the mask WebView alone, or the etDetails editor with the save button and bottom bar.
 */
package app.anchor.certificate;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;
import com.selmetix.lib.active.certificate.api.data.AnchorCertificateState;
import com.selmetix.lib.common.widget.RichEditor;
import com.selmetix.lib.pui.TitleBar;

import app.res.common.ResourceIds;
import app.res.common.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DetailStateObserver implements Observer {
    public final AnchorCertificateDetailFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final AnchorCertificateDetailFragment fragment = this.fragment;
        final AnchorCertificateState state = (AnchorCertificateState) obj;
        final int defaultState = AnchorCertificateDetailFragment.defaultState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Locked when status is 20, or 50 without edit authorization
        fragment.isEditing = state.status == 20 || state.status == 50 && !state.authorizedEdit;
        // && binds tighter than ||. Example: status 50 with authorizedEdit true gives false and
        // shows the editor, while status 20 gives true whatever authorizedEdit is.
        boolean editing = fragment.isEditing;
        View view;
        // Locked mode empties the title bar's second right button text. It makes the WebView
        // VISIBLE (0), the editor GONE (8), and the bottom bar INVISIBLE (4), so the bar keeps its
        // space.
        if (editing) {
            view = fragment.getView();
            ((TitleBar) (view == null ? null : view.findViewById(ViewIds.titleBar))).setRightBtn2Text("");
            view = fragment.getView();
            ((WebView) (view == null ? null : view.findViewById(ViewIds.mask))).setVisibility(0);
            view = fragment.getView();
            ((RichEditor) (view == null ? null : view.findViewById(ViewIds.etDetails))).setVisibility(8);
            view = fragment.getView();
            ((LinearLayout) (view == null ? null : view.findViewById(ViewIds.llBottom))).setVisibility(4);
        } else {
            // Editable mode reverses this: rtc_save text on the title bar, the WebView GONE, and
            // the editor and bottom bar VISIBLE.
            view = fragment.getView();
            ((TitleBar) (view == null ? null : view.findViewById(ViewIds.titleBar))).setRightBtn2Text(fragment.getString(ResourceIds.rtc_save));
            view = fragment.getView();
            ((WebView) (view == null ? null : view.findViewById(ViewIds.mask))).setVisibility(8);
            view = fragment.getView();
            ((RichEditor) (view == null ? null : view.findViewById(ViewIds.etDetails))).setVisibility(0);
            view = fragment.getView();
            ((LinearLayout) (view == null ? null : view.findViewById(ViewIds.llBottom))).setVisibility(0);
        }
    }

    public DetailStateObserver(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        super();
        this.fragment = anchorCertificateDetailFragment;
    }
}
