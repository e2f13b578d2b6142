/*
 * Holds a single int position, fixed when the object is constructed.
 */
package app.fm.model;

public class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
