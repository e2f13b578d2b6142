package app.live.caption;

/**
 * Posted when the landscape document page is tapped once; the full-screen player toggles its bars.
 */
public class ScreenTapEvent {}
