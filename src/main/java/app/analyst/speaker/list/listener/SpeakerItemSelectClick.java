/*
 * Forwards the Speaker in the clicked view's tag to the item view's callback cb, so whoever set
 * that callback decides what selection does.
 */
package app.analyst.speaker.list.listener;

import android.view.View;

import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.SpeakerListItemView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpeakerItemSelectClick implements View.OnClickListener {
    public final SpeakerListItemView itemView;

    public SpeakerItemSelectClick(SpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Object tag = view.getTag();
        if (!(tag instanceof Speaker)) {
            tag = null;
        }
        Speaker speaker = (Speaker) tag;
        if (speaker != null) {
            // cb is read at click time, so a callback set or cleared after binding takes effect. A
            // null callback means the selection is ignored.
            Function1 callback = itemView.cb;
            if (callback != null) {
                callback.invoke(speaker);
            }
        }
    }
}
