/*
 * Supplies one shared View.OnClickListener whose onClick does nothing. Callers reuse instance
 * instead of creating new objects.
 */
package ui.dropmenu.listener;

import android.view.View;

public final class DropMenuNoOpListener implements View.OnClickListener {

    public static final DropMenuNoOpListener instance=new DropMenuNoOpListener();

    /**
     * Consumes the click without doing anything.
     */
    @Override
    public void onClick(View view) {
    }
}
