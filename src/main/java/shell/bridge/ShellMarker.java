package shell.bridge;

/**
 * Marker interface implemented by shell delegates.
 */
public interface ShellMarker {
}
