package com.selmetix.lib.pui.clever;

import android.view.View;

/**
 * Taps on a clever adapter's rows: the row itself, or one of the child views its holder names in
 * bindItemChildClick.
 */
public interface ItemClickListener {

    void onItemClick(View view, int position);

    void onItemChildClick(View view, int position);
}
