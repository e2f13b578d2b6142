package app.player.core;

/**
 * 不需要别的行为的空接口
 */
public interface PlayerMarker {
}
