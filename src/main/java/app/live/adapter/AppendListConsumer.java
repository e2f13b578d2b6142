/*
 * RxJava consumer that hands each emitted list to the presenter's addPageData together with the
 * flag fixed at construction and the constant 20.
 */
package app.live.adapter;

import java.util.ArrayList;

import app.paging.BasePagedPresenter;

import io.reactivex.functions.Consumer;

public final class AppendListConsumer implements Consumer {
    public final LiveDataListPresenter presenter;
    public final boolean append;

    @Override
    public final void accept(Object o) {
        BasePagedPresenter presenter = this.presenter;
        // Any emission that is not an ArrayList throws ClassCastException here.
        ArrayList list = (ArrayList) o;
        presenter.addPageData(list, append, 20);
    }

    public AppendListConsumer(LiveDataListPresenter presenter, boolean append) {
        this.presenter = presenter;
        this.append = append;
    }
}
