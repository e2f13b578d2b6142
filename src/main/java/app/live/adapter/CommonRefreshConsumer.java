/*
 * RxJava consumer that forwards each emitted CommonList to the presenter's addCommonListPage,
 * along with the refresh flag given at construction.
 */
package app.live.adapter;

import app.paging.BasePagedPresenter;

import io.reactivex.functions.Consumer;

import rtc.api.netservice.CommonList;

public final class CommonRefreshConsumer implements Consumer {
    public final LiveDataListPresenter presenter;
    public final boolean refresh;

    @Override
    public final void accept(Object o) {
        BasePagedPresenter presenter = this.presenter;
        // Any emission that is not a CommonList throws ClassCastException here.
        CommonList list = (CommonList) o;
        presenter.addCommonListPage(list, refresh);
    }

    public CommonRefreshConsumer(LiveDataListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }
}
