/*
 * Declares a single back-press hook that returns a boolean to its caller.
 */
package app.clock;

public interface LiveContentListener {
    boolean onBackPressed();
}
