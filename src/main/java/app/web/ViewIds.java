package app.web;

/**
 * Id resource ids, aliased from R.
 */
public final class ViewIds {
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int myProgressBar = R.id.myProgressBar;
    public static final int titleBar = R.id.titleBar;
    public static final int webview = R.id.webview;
}
