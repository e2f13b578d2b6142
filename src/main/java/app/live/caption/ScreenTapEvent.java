/*
 * An event with no fields, so its type alone is the message.
 */
package app.live.caption;

public class ScreenTapEvent {}
