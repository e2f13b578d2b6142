/*
 * Passes only Boolean true and is used to wait for the connected flag; a non-Boolean item throws
 * ClassCastException.
 */
package app.stomp;

public final class TruePredicate implements io.reactivex.functions.Predicate<Object> {
    public static final TruePredicate INSTANCE = new TruePredicate();

    @Override
    public final boolean test(Object it) {
        return ((Boolean)it).booleanValue();
    }
}
