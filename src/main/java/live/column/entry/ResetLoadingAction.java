package live.column.entry;

import l.a.z.Action;

/**
 * Counterpart of SetLoadingAction: clears the loader's loading flag.
 */
public final class ResetLoadingAction implements Action {

    public final ColumnListLoader owner;

    public ResetLoadingAction(ColumnListLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.loading = false;
    }
}
