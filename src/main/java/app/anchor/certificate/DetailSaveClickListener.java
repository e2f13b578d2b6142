/*
 * Saves the description typed in the rich editor, unless the fragment is locked. It takes the
 * editor's HTML trimmed of surrounding whitespace. When the current auth state has status 50,
 * empty text is rejected with a toast; otherwise the text is sent through updateAnchorInfo under
 * the key description. For any other or missing state, the text is stored with setDescription and
 * the host's onSubmit is called.
 */
package app.anchor.certificate;

import android.text.TextUtils;
import android.view.View;

import com.selmetix.lib.active.certificate.AnchorCertificateDetailFragment;
import com.selmetix.lib.common.widget.RichEditor;
import com.selmetix.lib.pui.toast.PUIToast;

import app.res.common.ViewIds;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DetailSaveClickListener implements View.OnClickListener {
    public final AnchorCertificateDetailFragment fragment;

    @Override
    public final void onClick(View v) {
        final AnchorCertificateDetailFragment fragment = this.fragment;
        final int defaultState = AnchorCertificateDetailFragment.defaultState;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if(!fragment.isEditing) {
            View view = fragment.getView();
            String html;
            // An empty editor yields "" without trimming. Otherwise StringsKt.trim strips leading
            // and trailing whitespace, e.g. "  <p>x</p> " becomes "<p>x</p>".
            if (TextUtils.isEmpty(((RichEditor) (view == null ? null : view.findViewById(ViewIds.etDetails))).getHtml())) {
                html = "";
            } else {
                view = fragment.getView();
                html = StringsKt.trim(((RichEditor) (view == null ? null : view.findViewById(ViewIds.etDetails))).getHtml()).toString();
            }
            // A null auth state takes the else branch, the same as any status other than 50.
            if (fragment.getViewModel().authState.getValue() != null &&
                    fragment.getViewModel().authState.getValue().status == 50) {
                // Only the status-50 path checks for emptiness. The submit path stores "" as
                // given.
                if (TextUtils.isEmpty(html)) {
                    PUIToast.showShortToast(fragment.getActivity(), fragment.getString(app.res.common.ResourceIds.certificate_tip_empty_anchor_detail));
                    return;
                }
                fragment.getViewModel().updateAnchorInfo("description", html);

            } else {
                // setDescription runs before onSubmit, so the description is already on the view
                // model when the host submits.
                fragment.getViewModel().setDescription(html);
                fragment.getCertificateHost().onSubmit();
            }
        }
    }

    public DetailSaveClickListener(AnchorCertificateDetailFragment anchorCertificateDetailFragment) {
        super();
        this.fragment = anchorCertificateDetailFragment;
    }
}
