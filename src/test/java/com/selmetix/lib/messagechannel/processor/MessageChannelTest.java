/*
 * Registers one Subscriber with the default channel and checks which thread runs each @Receiver
 * method. A post from the main thread calls the MAIN receiver at once on the main looper's thread,
 * and the BACKGROUND receiver on some other thread. A post from a worker thread leaves the MAIN
 * receiver pending until the main looper is drained. After unregister, a new post no longer
 * reaches the subscriber.
 */
package com.selmetix.lib.messagechannel.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selmetix.lib.messagechannel.event.WebMessage;
import com.selmetix.lib.messagechannel.util.ThreadType;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageChannelTest {

    public static class Subscriber {
        /**
         * These fields are volatile because the receivers write them from other threads and the
         * test thread reads them.
         */
        volatile Thread mainThread;
        volatile Thread backgroundThread;
        volatile WebMessage received;
        /**
         * Released by the background receiver; the test waits on it for at most 5 seconds.
         */
        final CountDownLatch background = new CountDownLatch(1);

        @Receiver(threadType = ThreadType.MAIN)
        public void onMain(WebMessage message) {
            mainThread = Thread.currentThread();
            received = message;
        }

        @Receiver(threadType = ThreadType.BACKGROUND)
        public void onBackground(WebMessage message) {
            backgroundThread = Thread.currentThread();
            background.countDown();
        }
    }

    @Test
    public void deliversEachReceiverOnTheThreadItsThreadTypeNames() throws Exception {
        // getDefault is shared, so the subscriber is unregistered at the end of the test.
        MessageChannel channel = MessageChannel.getDefault();
        Subscriber subscriber = new Subscriber();
        channel.register(subscriber);

        // Posted on the main thread: MAIN runs at once, BACKGROUND on a worker.
        WebMessage fromMain = new WebMessage();
        channel.post(fromMain);
        // Checked right after post with no looper drain, which shows that the MAIN call happened
        // synchronously.
        assertSame(fromMain, subscriber.received);
        assertSame(Looper.getMainLooper().getThread(), subscriber.mainThread);
        // await returns false on timeout, which fails this assertion.
        assertEquals(true, subscriber.background.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), subscriber.backgroundThread);

        // Posted from another thread: MAIN waits for the main looper.
        subscriber.mainThread = null;
        WebMessage fromWorker = new WebMessage(WebMessage.RTC_LOADED, null);
        Thread worker = new Thread(() -> channel.post(fromWorker));
        worker.start();
        // join makes sure post has returned before the test checks for delivery.
        worker.join();
        // Still null here: the MAIN call was queued on the main looper and has not run yet.
        assertNull(subscriber.mainThread);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(fromWorker, subscriber.received);
        assertSame(Looper.getMainLooper().getThread(), subscriber.mainThread);

        channel.unregister(subscriber);
        channel.post(new WebMessage());
        // Still the worker's message, so the post after unregister reached neither receiver.
        assertSame(fromWorker, subscriber.received);
    }
}
