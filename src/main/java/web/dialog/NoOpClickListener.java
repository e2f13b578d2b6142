/*
 * Stateless dialog button listener that ignores clicks; its single shared INSTANCE can serve any
 * button.
 */
package web.dialog;

import android.content.DialogInterface;


/** Dialog button listener that does nothing. */
public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
