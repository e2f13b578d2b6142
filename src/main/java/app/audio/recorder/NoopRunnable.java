/*
 * Does nothing when run beyond checking that its ProgressTicker is non-null.
 */
package app.audio.recorder;

import kotlin.jvm.internal.Intrinsics;

public final class NoopRunnable implements Runnable {

    public final ProgressTicker processor;

    public NoopRunnable(ProgressTicker processor) {
        this.processor = processor;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(this.processor, "this$0");
    }
}
