package app.permission;

/**
 * A pending answer of type T to a page: what a task hands its result to (PendingStringRequest
 * carries the bridge and the page's callback name).
 */
public interface ResultConverter<T> {
}
