/*
 * BasicItemInfo with an extra label string; its constructor always passes false, so these items
 * are never marked default.
 */
package app.ui.model;

public class LabeledItemInfo extends BasicItemInfo {
    public String label;

    public LabeledItemInfo(String name, int id, String label) {
        super(name, id, false);
        this.label = label;
    }
}
