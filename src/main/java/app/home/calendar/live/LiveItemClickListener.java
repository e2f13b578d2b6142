package app.home.calendar.live;

import android.view.View;

import com.selmetix.lib.active.live.api.LiveDataBean;

import app.dispatch.NavigatorProvider;

public final class LiveItemClickListener implements View.OnClickListener {
    public final LiveCalendarAdapter presenter;

    public LiveItemClickListener(LiveCalendarAdapter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View it) {
        Object tag = it.getTag();
        LiveDataBean bean;
        // A missing tag, or a tag of another type, yields null, so such clicks are ignored instead
        // of failing on the cast.
        if (tag instanceof LiveDataBean) {
            bean = (LiveDataBean) tag;
        } else {
            bean = null;
        }
        if (bean != null) {
            NavigatorProvider.InstanceHolder.instance.getPeerNavigator().openLiveDetailWithSource(it.getContext(), bean.liveId, presenter.getPageSource().getCategory());
        }
    }
}
