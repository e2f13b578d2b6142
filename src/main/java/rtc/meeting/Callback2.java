/*
 * Two-outcome callback: onError takes a source tag, numeric code and text, and onSuccess takes the
 * typed result.
 */
package rtc.meeting;

public interface Callback2<T> {
    void onError(String source, int code, String message);

    void onSuccess(T result);
}
