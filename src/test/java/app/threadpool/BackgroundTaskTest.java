/*
 * Runs BackgroundTask subclasses on the ThreadUtils pool. It checks that runInBackground executes
 * on a thread other than the main looper's. It also checks that onSuccess receives TRUE when the
 * work returns normally and is not called when the work throws. Recorder captures the worker
 * thread, counts down a latch when its work starts and stores the delivered result.
 */
package app.threadpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {

    private static final class Recorder extends BackgroundTask {
        final boolean fail;
        final CountDownLatch ran = new CountDownLatch(1);
        /**
         * volatile because the pool thread writes it and the test thread reads it.
         */
        volatile Thread worker;
        /**
         * Stays null when onSuccess never runs; it is set only on the main looper, which the test
         * thread drives.
         */
        Boolean result;

        Recorder(boolean fail) {
            this.fail = fail;
        }

        @Override
        public void runInBackground() {
            worker = Thread.currentThread();
            ran.countDown();
            if (fail) {
                throw new IllegalStateException("copy failed");
            }
        }

        @Override
        public void onSuccess(Boolean done) {
            result = done;
        }
    }

    private static void runOnPool(Recorder task) throws InterruptedException {
        ThreadUtils.execute(task);
        // The latch only confirms that the work started, and the wait gives up after 5 s if it
        // never does.
        task.ran.await(5, TimeUnit.SECONDS);
        // The outcome is posted to the main looper after the worker returns.
        for (int i = 0; i < 25; i++) {
            // 25 rounds of a 20 ms sleep plus an idle give the posted outcome about half a second
            // to be delivered.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void runsOffTheMainThreadAndReportsTrueOnlyWhenTheWorkDoesNotThrow() throws Exception {
        Recorder ok = new Recorder(false);
        runOnPool(ok);
        assertNotSame(Looper.getMainLooper().getThread(), ok.worker);
        assertEquals(Boolean.TRUE, ok.result);

        Recorder failing = new Recorder(true);
        runOnPool(failing);
        // A thrown exception leaves result null rather than setting it to FALSE.
        assertNull(failing.result);
    }
}
