/*
 * RxJava consumer that passes each emitted list to the presenter's addPageData, with the refresh
 * flag set at construction and the constant 20.
 */
package app.live.adapter;

import java.util.ArrayList;

import app.paging.BasePagedPresenter;

import io.reactivex.functions.Consumer;

public final class RefreshListConsumer implements Consumer {
    public final LiveDataListPresenter presenter;
    public final boolean refresh;

    @Override
    public final void accept(Object o) {
        BasePagedPresenter presenter = this.presenter;
        // Any emission that is not an ArrayList throws ClassCastException here.
        ArrayList list = (ArrayList) o;
        presenter.addPageData(list, refresh, 20);
    }

    public RefreshListConsumer(LiveDataListPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }
}
