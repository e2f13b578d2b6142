/*
 * Clears the owning ColumnListLoader's loading flag when run as an RxJava Action; SetLoadingAction
 * sets it.
 */
package live.column.entry;

import io.reactivex.functions.Action;

public final class ResetLoadingAction implements Action {

    public final ColumnListLoader owner;

    public ResetLoadingAction(ColumnListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.setLoading(false);
    }
}
