/*
 * Mutable holder for a single Runnable reference, null until assigned.
 */
package app.threadpool;

public class RunnableHolder {

    public Runnable runnable;

}
