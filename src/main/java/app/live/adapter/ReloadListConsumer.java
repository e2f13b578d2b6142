/*
 * RxJava consumer that gives each emitted list to the presenter's addPageData, with the reload
 * flag set at construction and the constant 20.
 */
package app.live.adapter;

import java.util.ArrayList;

import app.paging.BasePagedPresenter;

import io.reactivex.functions.Consumer;

public final class ReloadListConsumer implements Consumer {
    public final LiveDataListPresenter presenter;
    public final boolean reload;

    @Override
    public final void accept(Object o) {
        BasePagedPresenter presenter = this.presenter;
        // Any emission that is not an ArrayList throws ClassCastException here.
        ArrayList list = (ArrayList) o;
        presenter.addPageData(list, reload, 20);
    }

    public ReloadListConsumer(LiveDataListPresenter presenter, boolean reload) {
        this.presenter = presenter;
        this.reload = reload;
    }
}
