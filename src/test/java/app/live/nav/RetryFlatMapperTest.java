package app.live.nav;

import static org.junit.Assert.assertEquals;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/**
 * The room topics resubscribe through RetryFlatMapper: a failing stream is retried maxRetries
 * times, after waits of 0, 1, 1, 2 ... seconds, and then its error comes through.
 */
public class RetryFlatMapperTest {

    @Test
    public void retriesUpToMaxRetriesThenPassesTheError() {
        AtomicInteger subscriptions = new AtomicInteger();
        IOException failure = new IOException("connection lost");
        Flowable<Object> topic = Flowable.defer(() -> {
            subscriptions.incrementAndGet();
            return Flowable.error(failure);
        });

        long start = System.nanoTime();
        TestSubscriber<Object> subscriber = topic.retryWhen(new RetryFlatMapper(2)).test();
        subscriber.awaitDone(10, TimeUnit.SECONDS);

        subscriber.assertError(failure);
        assertEquals(3, subscriptions.get());
        // the second retry waits one second
        assertEquals(true, System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(900));
    }
}
