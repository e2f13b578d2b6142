/*
 * Marks the owning ColumnListLoader as loading as an RxJava Consumer; the received value is
 * ignored entirely.
 */
package live.column.entry;

import io.reactivex.functions.Consumer;

public final class SetLoadingAction implements Consumer {

    public final ColumnListLoader owner;

    public SetLoadingAction(ColumnListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        owner.setLoading(true);
    }
}
