package app.res.common;

/**
 * Anim resource ids, aliased from R.
 */
public final class AnimIds {
    public static final int rotate_down = R.anim.rotate_down;
    public static final int rotate_up = R.anim.rotate_up;
    public static final int update_text_animation = R.anim.update_text_animation;
}
