/*
 * RxJava consumer that shows the host screen's second loading indicator when a speaker list item's
 * request is subscribed. SpeakerItemDoneRunnable hides it again, so attaching this consumer
 * without that action would leave the indicator showing.
 */
package app.analyst.speaker.list.listener;

import android.content.Context;

import com.selmetix.midavex.live.analyst.list.SpeakerListItemView;

import app.paging.LoadingView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerItemLoadingConsumer implements Consumer {
    public final SpeakerListItemView itemView;

    public SpeakerItemLoadingConsumer(SpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Context context = itemView.getContext();
        // The item view's context is taken to be the hosting screen. If it is not a LoadingView,
        // nothing is shown.
        if (!(context instanceof LoadingView)) {
            context = null;
        }
        LoadingView loadingView = (LoadingView) context;
        if (loadingView != null) {
            loadingView.showLoading2();
        }
    }
}
