/*
 * Keeps the detail screen's tvHint label in step with the rich editor. On each content change, the
 * hint is cleared if the editor holds real content. Otherwise it is set to
 * detail_introduction_hint.
 */
package app.anchor.certificate;

import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;
import com.selmetix.lib.common.widget.RichEditor;

import app.res.common.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class DetailEditorTextListener implements RichEditor.TextChangeListener{
    public final AnchorCertificateDetailFragment fragment;

    @Override
    public final void onTextChanged(String content) {
        final AnchorCertificateDetailFragment fragment = this.fragment;
        final int defaultState = AnchorCertificateDetailFragment.defaultState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Example: null, "" and "<br>" all show the hint, while "<p>a</p>" clears it.
        boolean contentIsEmpty = content == null || content.length() == 0;
        // an editor holding only "<br>" counts as empty
        if (!contentIsEmpty && !Intrinsics.areEqual(content, "<br>")) {
            // The fragment's view is looked up on every call rather than cached, so the label
            // found belongs to whichever view the fragment holds at that moment.
            View view = fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(ViewIds.tvHint))).setText("");
        } else {
            View view = fragment.getView();
            ((TextView) (view == null ? null : view.findViewById(ViewIds.tvHint))).setText(app.res.common.ResourceIds.detail_introduction_hint);
        }
    }

    public DetailEditorTextListener(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        super();
        this.fragment = anchorCertificateDetailFragment;
    }
}
