package app.live.broadcast.control;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that runs a captured Runnable on each tap, on the thread that delivers the click.
 */
public final class RunTaskClickListener implements View.OnClickListener {
    public final Runnable task;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Runnable runnable = this.task;
        Intrinsics.checkNotNullParameter(runnable, "$task");
        // The task runs synchronously inside onClick. A long task delays the rest of the click
        // handling.
        runnable.run();
    }

    public RunTaskClickListener(Runnable runnable) {
        this.task = runnable;
    }
}
