/*
 * Confirm-button handler for the cancel-follow dialog that HotFollowToggleClick shows. It holds
 * the item view and the speaker captured when the dialog opened, and on click asks the item view
 * to unsubscribe.
 */
package app.analyst.speaker.list.listener;

import android.content.DialogInterface;

import com.selmetix.midavex.live.analyst.api.data.Speaker;
import com.selmetix.midavex.live.analyst.list.HotSpeakerListItemView;

import kotlin.jvm.internal.Intrinsics;

public final class HotUnfollowConfirmClick implements DialogInterface.OnClickListener {
    public final HotSpeakerListItemView itemView;
    public final Speaker speaker;

    public HotUnfollowConfirmClick(HotSpeakerListItemView itemView, Speaker speaker) {
        this.itemView = itemView;
        this.speaker = speaker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Intrinsics.checkNotNullParameter(speaker, "$it");
        // False is the unfollow direction of the same call that HotFollowToggleClick makes with
        // true.
        itemView.requestSubscribe(speaker, false);
    }
}
