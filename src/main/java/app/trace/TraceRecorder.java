package app.trace;

/**
 * The login trace recorder; LoginSdkInitializer touches its instance at start.
 */
public final class TraceRecorder {

    public static final TraceRecorder INSTANCE = new TraceRecorder();

    private TraceRecorder() {
    }
}
