/*
 * Dialog confirm handler that unfollows the speaker captured when SpeakerFollowToggleClick opened
 * the cancel-follow dialog. It does this by calling subscribe2 with false on the owning item view.
 */
package app.analyst.speaker.list.listener;

import android.content.DialogInterface;

import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.SpeakerListItemView;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerUnfollowConfirmClick implements DialogInterface.OnClickListener {
    public final SpeakerListItemView itemView;
    public final Speaker speaker;

    public SpeakerUnfollowConfirmClick(SpeakerListItemView itemView, Speaker speaker) {
        this.itemView = itemView;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        // Both captured values are checked before use. If either is null, the check throws before
        // any request is made.
        Intrinsics.checkNotNullParameter(speaker, "$it");
        itemView.subscribe2(speaker, false);
    }
}
