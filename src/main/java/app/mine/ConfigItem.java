/*
 * Plain data row with a kind fixed at construction, plus a mutable title, summary, count and
 * extra, which starts empty.
 */
package app.mine;

public class ConfigItem {
    public int count;
    public String extra = "";
    public final int kind;
    public String summary;
    public String title;

    public ConfigItem(int kind) {
        this.kind = kind;
    }
}
