package base.net;

/**
 * The live room's network settings. TRTC is off when the setting midavex.trtc.disabled is true:
 * a speaker's room then counts as connected and runs on the room manager's fallback engine.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static boolean isTrtcDisabled() {
        return Boolean.getBoolean("midavex.trtc.disabled");
    }
}
