package app.live.room.view;

/**
 * One play speed of the players' speed menus: the rate, its place in the list, and its label and icon.
 */
public class SpeedOption {
    public final float speed;
    public final int id;
    public final String label;
    public int labelResId;
    public int iconResId;

    public SpeedOption(float speed, int id, String label) {
        this.speed = speed;
        this.id = id;
        this.label = label;
    }
}
