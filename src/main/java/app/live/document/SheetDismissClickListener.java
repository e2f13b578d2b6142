/*
 * Closes the document preview sheet when its view is clicked, with no other action.
 */
package app.live.document;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SheetDismissClickListener implements View.OnClickListener {
    public final DocumentPreviewFragment fragment;

    public SheetDismissClickListener(DocumentPreviewFragment documentPreviewFragment) {
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.fragment, "this$0");
        this.fragment.dismiss();
    }
}
