/*
 * Supplies a click listener on demand through get().
 */
package com.selmetix.lib.pui.widget;

import android.view.View;

public interface OnClickListerHolder {
    View.OnClickListener get();
}
