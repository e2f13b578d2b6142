/*
 * Lifecycle observer that shows the join_lock_tip view of an InviteDialog when the value is
 * Boolean true and sets it GONE for false or null. When the dialog has no such view the change is
 * ignored; a value that is not a Boolean fails the cast.
 */
package app.meeting.invite;

import android.view.View;

import androidx.lifecycle.Observer;

import app.live.nav.IdRes2;

public final class JoinLockObserver implements Observer {
    public final InviteDialog dialog;

    @Override
    public final void onChanged(Object value) {
        Boolean locked = (Boolean) value;
        View view = this.dialog.findViewById(IdRes2.join_lock_tip);
        if (view != null) {
            view.setVisibility(locked != null && locked == true ? View.VISIBLE : View.GONE);
        }
    }

    public JoinLockObserver(InviteDialog InviteDialog) {
        super();
        this.dialog = InviteDialog;
    }
}
