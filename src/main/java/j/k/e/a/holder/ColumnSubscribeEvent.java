/*
 * Holds an int value and an enabled flag, both public and mutable.
 */
package j.k.e.a.holder;

public class ColumnSubscribeEvent {

    public boolean enabled;

    public int value;

    public ColumnSubscribeEvent(int value, boolean enabled) {
        this.value = value;
        this.enabled = enabled;
    }
}
