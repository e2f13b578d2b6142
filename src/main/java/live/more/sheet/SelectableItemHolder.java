/*
 * Mutable holder for a single item id, which is 0 until it is set.
 */
package live.more.sheet;

public class SelectableItemHolder {
    public int itemId;
}
