/*
 * A plain holder for three public, mutable strings: key, value and tag.
 */
package app.watermask;

public class WatermarkEntry {
    public String key;
    public String value;
    public String tag;

    public WatermarkEntry(String key, String value, String tag) {
        this.key = key;
        this.value = value;
        this.tag = tag;
    }
}
