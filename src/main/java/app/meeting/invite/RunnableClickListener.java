/*
 * Adapter that lets any Runnable serve as a click listener; each click runs it synchronously on
 * the clicking thread and ignores the view.
 */
package app.meeting.invite;

import android.view.View;

public final class RunnableClickListener implements View.OnClickListener {
    public final Runnable runnable;

    @Override
    public final void onClick(android.view.View view) {
        this.runnable.run();
    }

    public RunnableClickListener(Runnable runnable) {
        super();
        this.runnable = runnable;
    }
}
