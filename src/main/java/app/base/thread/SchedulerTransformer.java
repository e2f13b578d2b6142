package app.base.thread;

import l.a.l_2;
import l.a.p_2;
import l.a.q_2;

/**
 * Applies the scheduler from ThreadPools.getScheduler() to the upstream.
 */
public class SchedulerTransformer<T> implements q_2<T, T> {
    @Override
    public p_2<T> a(l_2<T> upstream) {
        return upstream.m(ThreadPools.getScheduler()).i(l.a.w.a.a.a());
    }
}
