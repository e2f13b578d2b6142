package live.cache.player;

/**
 * Has no members and no behaviour.
 */
public class PipPlaceholder {
}
