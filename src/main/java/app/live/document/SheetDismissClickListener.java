package app.live.document;

import android.view.View;

import n.r.b.o_2;

/**
 * Only closes the preview fragment. No file is opened and nothing is reported.
 */
public final class SheetDismissClickListener implements View.OnClickListener {
    public final DocumentPreviewFragment fragment;

    public SheetDismissClickListener(DocumentPreviewFragment documentPreviewFragment) {
        this.fragment = documentPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int i2 = DocumentPreviewFragment.DEFAULT_OFFSET3;
        o_2.e(this.fragment, "this$0");
        this.fragment.dismiss();
    }
}
