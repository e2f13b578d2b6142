/*
 * Static helpers that take a ResultListener together with a code and a message.
 */
package app.util.callback;

public final class CallbackDispatch {  public static <T> void notifyStatus(ResultListener<T> l, int code, String msg) {  }  public static <T> void notifyError(ResultListener<T> l, int code, int progress, String msg) {  }}
