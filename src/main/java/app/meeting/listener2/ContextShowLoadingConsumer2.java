package app.meeting.listener2;

import android.content.Context;

import app.paging.LoadingView;

import io.reactivex.functions.Consumer;

public final class ContextShowLoadingConsumer2 implements Consumer {
    public final Context context;

    public ContextShowLoadingConsumer2(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(Object obj) {
        if (context != null && context instanceof LoadingView) {
            ((LoadingView) context).showLoading2();
        }
    }
}
