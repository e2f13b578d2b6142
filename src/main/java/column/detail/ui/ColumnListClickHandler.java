/*
 * Implements ColumnListAdapter's item-click listener and keeps the column list activity it was
 * created for.
 */
package column.detail.ui;

import com.selmetix.midavex.live.column.ColumnListActivity;

public class ColumnListClickHandler implements ColumnListAdapter.OnItemClickListener {
    public final ColumnListActivity activity;

    public ColumnListClickHandler(ColumnListActivity columnListActivity) {
        this.activity = columnListActivity;
    }
}
