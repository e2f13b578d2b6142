package infra.settings;

/** The player's settings. Nothing in the app changes them, so they keep their defaults. */
public final class PlayerSettings {

    private PlayerSettings() {
    }

    /** Whether the player shows its loading spinner while it buffers (on by default). */
    public static boolean isBufferingHintEnabled() {
        return true;
    }
}
