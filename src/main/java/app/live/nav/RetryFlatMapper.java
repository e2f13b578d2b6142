package app.live.nav;

import io.reactivex.internal.operators.flowable.FlowableFlatMap;

import java.util.Objects;

import l.a.a0.e.b.q_2;

/**
 * 用于retryWhen: 最多重试maxRetries次, 每次重试前按斐波那契数列延迟相应秒数
 */
public class RetryFlatMapper implements l.a.z.h_2<l.a.e<? extends Throwable>, l.a.e<?>> {

    /**
     * The constructor always overwrites this default of 10.
     */
    public int maxRetries = 10; // 10 times
    public int retryCount = 0; // current retry count


    public RetryFlatMapper(int maxRetries) {
        this.maxRetries = maxRetries;
    }


    @Override
    public l.a.e<?> apply(l.a.e<? extends Throwable> e) throws Exception {
        // The backoff mutates this object's retryCount, so the retry budget spans this instance's
        // lifetime.
        RetryBackoff backoff = new RetryBackoff(RetryFlatMapper.this);
        Objects.requireNonNull(e);
        int bufferSize = l.a.e.a_4;
        l.a.a0.b.a.b(bufferSize, "maxConcurrency");
        l.a.a0.b.a.b(bufferSize, "bufferSize");
        l.a.e<?> result;
        if (e instanceof l.a.a0.c.f_2) {
            Object value = ((l.a.a0.c.f_2) e).call();
            result = value == null ? l.a.a0.e.b.g_2.b : new q_2(value, backoff);
        } else {
            // Maps each error item through backoff, with both maxConcurrency and bufferSize set to
            // the default buffer size.
            result = new FlowableFlatMap(e, backoff, false, bufferSize, bufferSize);
        }
        return result;
    }
}
