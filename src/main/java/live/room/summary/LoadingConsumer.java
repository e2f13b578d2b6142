/*
 * RxJava consumer that ignores the emitted item and calls the fragment's showLoading2 on every
 * emission, whatever its value.
 */
package live.room.summary;

import com.selmetix.midavex.live.room.ui.bottom.intro.LiveSummaryFragment;

import io.reactivex.functions.Consumer;

public final class LoadingConsumer implements Consumer {
    public final LiveSummaryFragment fragment;

    public LoadingConsumer(LiveSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        this.fragment.showLoading2();
    }
}
