/*
 * Predicate CrashLooper asks about a caught main-looper throwable; true marks it handled and keeps
 * the app running.
 */
package app.crash.handler;

import androidx.annotation.NonNull;

public interface CrashFilter<T> {
    boolean isHandled(@NonNull T item);
}
