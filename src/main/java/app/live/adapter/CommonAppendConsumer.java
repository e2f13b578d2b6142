/*
 * RxJava consumer that passes each emitted CommonList to the presenter's addCommonListPage,
 * together with the boolean fixed when the consumer was built.
 */
package app.live.adapter;

import app.paging.BasePagedPresenter;

import io.reactivex.functions.Consumer;

import rtc.api.netservice.CommonList;

public final class CommonAppendConsumer implements Consumer {
    public final LiveDataListPresenter presenter;
    public final boolean append;

    @Override
    public final void accept(Object o) {
        BasePagedPresenter presenter = this.presenter;
        // Any emission that is not a CommonList throws ClassCastException here.
        CommonList list = (CommonList) o;
        presenter.addCommonListPage(list, append);
    }

    public CommonAppendConsumer(LiveDataListPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }
}
