package shell.bridge;

/**
 * Callback that receives any number of result values.
 */
public interface ShellCallback {
    void invoke(Object... args);
}
