/*
 * Checks that UploadQueue runs uploads one at a time. Only the head of the queue is handed to the
 * controller set through setListener, and the next upload starts only when the running one reports
 * success or error. Progress and cancel callbacks do not advance it. Enqueueing onto an emptied
 * queue starts the new task at once.
 */
package alpt.upload;

import static org.junit.Assert.assertEquals;

import com.selmetix.midavex.live.alpt.api.data.ALPTFileUploadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UploadQueueTest {

    /** Records the order in which the queue hands uploads on. */
    private static final class Recorder implements UploadController {
        /**
         * Every info passed to upload, in call order; the other controller methods do nothing
         * here.
         */
        final List<ALPTFileUploadInfo> started = new ArrayList<>();

        @Override public void upload(ALPTFileUploadInfo info) { started.add(info); }
        @Override public void addListener(UploadListener listener) { }
        @Override public void removeListener(UploadListener listener) { }
        @Override public void release() { }
    }

    @Test
    public void startsOneUploadAtATimeAndMovesOnAfterSuccessOrErrorOnly() {
        UploadQueue queue = new UploadQueue();
        Recorder controller = new Recorder();
        // The queue hands its uploads to this recorder, so started shows the order in which the
        // queue starts them.
        queue.setListener(controller);
        ALPTFileUploadInfo a = new ALPTFileUploadInfo(new File("a.pdf"));
        ALPTFileUploadInfo b = new ALPTFileUploadInfo(new File("b.pdf"));
        ALPTFileUploadInfo c = new ALPTFileUploadInfo(new File("c.pdf"));

        queue.enqueue(a);
        queue.enqueue(b);
        queue.enqueue(c);
        // Three uploads are enqueued but only a has started: b waits for a's outcome.
        assertEquals(List.of(a), controller.started);

        queue.onUploadProgress(a.guid, 50);
        queue.onUploadCancel(a.guid);
        // Neither progress nor cancel for a moves the queue on.
        assertEquals(List.of(a), controller.started);

        queue.onUploadSuccess(a.guid, "file-1");
        // Success of a starts b; an error on b then starts c in the same way.
        assertEquals(List.of(a, b), controller.started);
        queue.onUploadError(b.guid, 500, "failed");
        assertEquals(List.of(a, b, c), controller.started);
    }

    @Test
    public void anEmptiedQueueStartsTheNextTaskAtOnce() {
        UploadQueue queue = new UploadQueue();
        Recorder controller = new Recorder();
        queue.setListener(controller);
        ALPTFileUploadInfo a = new ALPTFileUploadInfo(new File("a.pdf"));
        ALPTFileUploadInfo b = new ALPTFileUploadInfo(new File("b.pdf"));

        queue.enqueue(a);
        queue.onUploadSuccess(a.guid, "file-1");
        queue.enqueue(b);
        // After a's success the queue is empty, so b starts straight from enqueue, with no further
        // callback needed.
        assertEquals(List.of(a, b), controller.started);
    }
}
