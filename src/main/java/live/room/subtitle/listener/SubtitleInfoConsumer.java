/*
 * RxJava consumer that stores each SubtitleInfo it receives as the view model's pending subtitle,
 * the value SubtitleLongClickListener reads back.
 */
package live.room.subtitle.listener;

import com.selmetix.lib.player.subtitle.bean.SubtitleInfo;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class SubtitleInfoConsumer implements Consumer<SubtitleInfo> {
    public final AiSubtitleViewModel viewModel;

    public SubtitleInfoConsumer(AiSubtitleViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(SubtitleInfo it) {
        AiSubtitleViewModel viewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        // Each emission replaces the previous pending value.
        viewModel.getPendingSubtitle().setValue(it);
    }
}
