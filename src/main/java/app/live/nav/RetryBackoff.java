/*
 * Decides, for each error that retryWhen hands it, whether to retry after a delay of a Fibonacci
 * number of seconds or to give up by passing the error on. It reads and advances the retryCount
 * held on its RetryFlatMapper, so every backoff created by that mapper shares one counter, and
 * each delay grows with it.
 */
package app.live.nav;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableTake;
import io.reactivex.internal.operators.flowable.FlowableTimer;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.flowable.FlowableError;
import io.reactivex.schedulers.Schedulers;

/**
 * 自定义退避retry实现
 */
public class RetryBackoff implements Function<Throwable, Flowable<?>> {

    public final RetryFlatMapper retryPolicy;

    public RetryBackoff(RetryFlatMapper retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    @Override
    public Flowable<?> apply(Throwable throwable) throws Exception {
        // Once the count reaches maxRetries, the returned error flowable ends retryWhen with this
        // same throwable. With maxRetries 0, the first error passes straight through.
        if (retryPolicy.retryCount >= retryPolicy.maxRetries) {
            Objects.requireNonNull(throwable, "throwable is null");
            Callable<Throwable> errorSupplier = Functions.justCallable(throwable);
            return new FlowableError(errorSupplier);
        } else {
            int count = retryPolicy.retryCount;
            retryPolicy.retryCount = count + 1;
            // The delay uses the count from before the increment, so counts 0 to 5 give delays of
            // 0, 1, 1, 2, 3 and 5 seconds.
            long delay = getDelay(count);
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            FlowableTimer timer = new FlowableTimer(Math.max(0L, delay), unit, scheduler);
            // Taking one item from the timer gives a single tick, and retryWhen treats that tick
            // as the signal to resubscribe.
            return new FlowableTake<>(timer, 1L);
        }
    }

    // 延迟秒数为斐波那契数列第count项, count为本次之前已重试的次数
    private long getDelay(int count) {
        long delay;
        // Trace for count 4: delay becomes 1, then 2, then 3, and the loop stops once count drops
        // to 1.
        if (count > 1) {
            long n_1 = 1;
            long n_2 = 0;
            while (true) {
                delay = n_2 + n_1;
                if (--count <= 1) {
                    break;
                }
                n_2 = n_1;
                n_1 = delay;
            }
        } else {
            // A count of 0 or 1 is its own Fibonacci value. A negative count also lands here and
            // is then clamped to 0 by apply.
            delay = count;
        }
        return delay;
    }
}
