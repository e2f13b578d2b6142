/*
 * One-method contract: canHandleBack reports whether the implementer claims a back press.
 */
package app.paging;

public interface BackHandler {
    boolean canHandleBack();
}
