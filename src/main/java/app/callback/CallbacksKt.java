/*
 * Static helpers behind Reporter's default methods. reportError passes message to value.error and
 * drops code, so a default onStatus ends in the empty onFailure unless error is overridden. The
 * rest return false or do nothing.
 */
package app.callback;

import java.util.List;

public final class CallbacksKt {

    public static void reportError(Reporter value, int code, String message) {
       value.error(message);
    }

    public static void dispatch(Reporter value, Object data) {
    }

    public static void dispatchList(Reporter value, List dataList) {
    }

    public static boolean canHandle(Reporter value, String message) {
        return false;
    }

    public static boolean canRetry(Reporter value, String message) {
        return false;
    }

    public static void onFailure(Reporter value, String message) {
    }

    public static boolean canHandleCode(Reporter value, int code, String message) {
        return false;
    }

}
