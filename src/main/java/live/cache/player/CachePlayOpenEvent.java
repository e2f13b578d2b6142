package live.cache.player;

/**
 * Posted on the MessageChannel when a cache play page opens; the picture-in-picture windows close
 * on it. Has no members.
 */
public class CachePlayOpenEvent {
}
