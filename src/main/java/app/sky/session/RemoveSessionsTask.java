/*
 * Passes each request id in the list, in list order, to the processor's onRequestTimeout.
 */
package app.sky.session;

import com.selmetix.sky.SkyProcessor;

import java.util.Iterator;
import java.util.List;

public final class RemoveSessionsTask implements Runnable {

    public final SkyProcessor processor;
    public final List ids;

    @Override
    public final void run() {
        SkyProcessor processor = this.processor;
        List ids = this.ids;
        Iterator it = ids.iterator();
        while (it.hasNext()) {
            // Elements must be Integers; any other type throws ClassCastException and leaves the
            // remaining ids unprocessed.
            processor.onRequestTimeout((Integer) it.next());
        }
    }

    public RemoveSessionsTask(SkyProcessor processor, List ids) {
        this.processor = processor;
        this.ids = ids;
    }
}
