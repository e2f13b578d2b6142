/*
 * RxJava completion action that hides the host screen's second loading indicator when a speaker
 * list item's request ends. It pairs with SpeakerItemLoadingConsumer, which shows that indicator
 * on subscribe.
 */
package app.analyst.speaker.list.listener;

import android.content.Context;

import com.selmetix.midavex.live.analyst.list.SpeakerListItemView;

import app.paging.LoadingView;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SpeakerItemDoneRunnable implements Action {
    public final SpeakerListItemView itemView;

    public SpeakerItemDoneRunnable(SpeakerListItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(itemView, "this$0");
        Context context = itemView.getContext();
        // Only a host that implements LoadingView has this indicator; any other context is
        // skipped.
        if (!(context instanceof LoadingView)) {
            context = null;
        }
        LoadingView loadingView = (LoadingView) context;
        if (loadingView != null) {
            loadingView.dismissLoading2();
        }
    }
}
