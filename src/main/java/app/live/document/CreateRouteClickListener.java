/*
 * Logs a click on the empty-document tip, recording the current live status and a fixed Page
 * label, then opens the file picker if the fragment has one.
 */
package app.live.document;

import android.view.View;

import com.selmetix.midavex.live.document.BaseLiveDocumentFragment;
import com.selmetix.midavex.live.room.api.data.LiveStatus;

import app.cache.ActionReporter;
import live.document.pick.FilePicker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class CreateRouteClickListener implements View.OnClickListener {
    public final DocumentEmptyTipFragment fragment;

    public CreateRouteClickListener(DocumentEmptyTipFragment documentEmptyTipFragment) {
        this.fragment = documentEmptyTipFragment;
    }

    @Override
    public final void onClick(View view) {
        String str;
        // The fragment is used through its BaseLiveDocumentFragment type, which is where
        // getLiveViewModel and getPicker are called.
        BaseLiveDocumentFragment baseLiveDocumentFragment = this.fragment;
        Intrinsics.checkNotNullParameter(baseLiveDocumentFragment, "this$0");
        Pair[] pairArr = new Pair[2];
        LiveStatus value = baseLiveDocumentFragment.getLiveViewModel().liveStatus.getValue();
        // A null status or a null progressStr() is logged as an empty Status string, so the key is
        // never left out of the map.
        if (value == null || (str = value.progressStr()) == null) {
            str = "";
        }
        pairArr[0] = new Pair("Status", str);
        pairArr[1] = new Pair("Page", "创建路演页");
        // The action is saved before the picker is looked up, so it is recorded even when
        // getPicker() returns null.
        ActionReporter.saveAction("922603190100", MapsKt.mutableMapOf(pairArr));
        FilePicker picker = baseLiveDocumentFragment.getPicker();
        if (picker != null) {
            picker.showPicker();
        }
    }
}
