package app.picker.upload;

import android.content.Context;

import app.paging.LoadingView;

import l.a.z.g_2;

public final class LoadingShowConsumer implements g_2<l.a.x.b> {
    public final Context context;

    public LoadingShowConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void accept(l.a.x.b t) {
        Context context = this.context;
        // The argument is ignored; only a LoadingView context gets its loading indicator shown.
        if (context != null && context instanceof LoadingView) {
            ((LoadingView) context).showLoading2();
        }

    }
}
