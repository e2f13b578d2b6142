package app.live.broadcast.control;

/**
 * Immutable wrapper: the flag is set once in the constructor and never changes.
 */
public class BooleanHolder {
    public final boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}
