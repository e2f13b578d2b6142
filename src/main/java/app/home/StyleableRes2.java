package app.home;

/**
 * Styleable resource ids, aliased from R.
 */
public final class StyleableRes2 {
    public static final int[] AvatarLiveCircleView = R.styleable.AvatarLiveCircleView;
    public static final int AvatarLiveCircleView_innerContentSize = R.styleable.AvatarLiveCircleView_innerContentSize;
}
