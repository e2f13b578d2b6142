/*
 * Serves as the handler for retryWhen: it maps the stream of errors through RetryBackoff, so each
 * error becomes either a delayed signal to resubscribe or a terminal error. The retry budget and
 * the count are public mutable fields here, and RetryBackoff reads and advances them.
 */
package app.live.nav;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

import java.util.Objects;

import io.reactivex.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.flowable.FlowableEmpty;

/**
 * 用于retryWhen: 最多重试maxRetries次, 每次重试前按斐波那契数列延迟相应秒数
 */
public class RetryFlatMapper implements Function<Flowable<? extends Throwable>, Flowable<?>> {

    public int maxRetries = 10; // 10 times
    /**
     * Counts the retries already started, and also serves as the Fibonacci index for the next
     * delay.
     */
    public int retryCount = 0; // current retry count


    public RetryFlatMapper(int maxRetries) {
        this.maxRetries = maxRetries;
    }


    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> e) throws Exception {
        RetryBackoff backoff = new RetryBackoff(RetryFlatMapper.this);
        Objects.requireNonNull(e);
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "maxConcurrency");
        ObjectHelper.verifyPositive(bufferSize, "bufferSize");
        Flowable<?> result;
        // A scalar error source is mapped directly, and a null value gives an empty flowable. Any
        // other source goes through a flat map that does not delay errors and uses bufferSize for
        // both concurrency and prefetch.
        if (e instanceof ScalarCallable) {
            Object value = ((ScalarCallable) e).call();
            result = value == null ? FlowableEmpty.INSTANCE : FlowableScalarXMap.scalarXMap(value, (Function) backoff);
        } else {
            result = new FlowableFlatMap(e, backoff, false, bufferSize, bufferSize);
        }
        return result;
    }
}
