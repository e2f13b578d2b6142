package app.live.nav;

/**
 * Styleable resource ids of the room's swipe menu, aliased from R.
 */
public final class Check {
    public static final int[] swipe_menu_layout = R.styleable.swipe_menu_layout;
    public static final int swipe_menu_layout_swipeEnable = R.styleable.swipe_menu_layout_swipeEnable;
    public static final int swipe_menu_layout_ios = R.styleable.swipe_menu_layout_ios;
    public static final int swipe_menu_layout_leftSwipe = R.styleable.swipe_menu_layout_leftSwipe;
}
