/*
 * Pair of callbacks a CommonDialog caller supplies for cancel and confirm events.
 */
package app.dialog

import android.content.DialogInterface

interface DialogClickListener {
    public fun onCancel(dialog: DialogInterface);

    public fun onConfirm(dialog: DialogInterface);
}
