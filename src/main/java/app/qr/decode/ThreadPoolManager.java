/*
 * Runs submitted Runnables on a bounded pool of named threads. Three core threads are started up
 * front, the pool may hold up to six, and threads above the core count idle out after 30 seconds.
 * execute drops a task with a log line when the 6-slot queue is already full. The reject handler
 * only logs.
 */
package app.qr.decode;

import app.log.LogFacade;
import app.util.AppUtils2;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    public TimeUnit unit = TimeUnit.SECONDS;

    public BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(6);

    public ThreadPoolExecutor threadPool;

    public ThreadPoolManager() {
        NamedThreadFactory threadFactory = new NamedThreadFactory();
        RejectHandler rejectHandler = new RejectHandler();
        // Tasks queue once the three core threads are busy. The custom factory and handler below
        // supply thread names and the rejection logging.
        threadPool = new ThreadPoolExecutor(3, 6, 30L, unit, workQueue, threadFactory, rejectHandler);
        //预先开启核心线程数个线程
        threadPool.prestartAllCoreThreads();
    }

    public void execute(Runnable run) {
        // The size check and the submit are separate steps, so a task can still reach the reject
        // handler if the queue fills in between. Either way the task never runs.
        if (workQueue.size() == 6) {
            LogFacade.debugWithTag("test", "队列已经满");
        } else {
            threadPool.execute(run);
        }
    }

    //线程池满了，执行拒绝策略，通常有四种拒绝策略，可以通过实现RejectedExecutionHandler自定义策略
    public class RejectHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Only logs; the rejected task is discarded and the submitter gets no exception.
            LogFacade.debugWithTag("test", " rejected");
        }
    }

    //线程的创建工厂
    public class NamedThreadFactory implements ThreadFactory {
        public final AtomicInteger counter = new AtomicInteger(1);//计数器

        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1 and only grows, so each thread created over the pool's life
            // gets the next number after the prefix.
            Thread t = new Thread(r, AppUtils2.newBuilderWith("my-thread-").append(counter.getAndIncrement()).toString());
            LogFacade.debugWithTag("test", t.getName() + " has been created");
            return t;
        }

    }
}
