/*
 * Opens the file picker from the document list when clicked. If the fragment has no picker, the
 * click does nothing.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.BaseLiveDocumentFragment;
import com.selmetix.midavex.live.document.LiveDocumentListFragment;

import live.document.pick.FilePicker;
import kotlin.jvm.internal.Intrinsics;

public final class DocumentListBackClickListener implements View.OnClickListener {
    public final LiveDocumentListFragment fragment;

    public DocumentListBackClickListener(LiveDocumentListFragment liveDocumentListFragment) {
        this.fragment = liveDocumentListFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseLiveDocumentFragment baseLiveDocumentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseLiveDocumentFragment, "this$0");
        // Unlike the create-route click, no action is logged before the picker opens.
        FilePicker picker = baseLiveDocumentFragment.getPicker();
        if (picker != null) {
            picker.showPicker();
        }
    }
}
