/*
 * Opens the upload list fragment's file picker when clicked, then saves a click action with a
 * fixed Page label.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.UploadDocumentListFragment;

import app.cache.ActionReporter;
import app.log2.CollectionUtils2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class UploadDocumentClickListener implements View.OnClickListener {
    public final UploadDocumentListFragment fragment;

    public UploadDocumentClickListener(UploadDocumentListFragment uploadDocumentListFragment) {
        this.fragment = uploadDocumentListFragment;
    }

    @Override
    public final void onClick(View view) {
        UploadDocumentListFragment uploadDocumentListFragment = this.fragment;
        Intrinsics.checkNotNullParameter(uploadDocumentListFragment, "this$0");
        // getPicker() is used without a null check, so it must return a picker here. The action is
        // saved only after showPicker() returns.
        uploadDocumentListFragment.getPicker().showPicker();
        ActionReporter.saveAction("922603190287", CollectionUtils2.mapOf(new Pair("Page", "演示文档-上传文档")));
    }
}
