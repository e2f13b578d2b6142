/*
 * Immutable value pairing a text with a flag; the constructor takes the text first.
 */
package app.live.detail.model;

public class ContentExpandEvent {
    public final boolean enabled;
    public final String text;

    public ContentExpandEvent(String text, boolean enabled) {
        this.enabled = enabled;
        this.text = text;
    }
}
