package app.sdk.sky.connection;

/**
 * The Sky connection's state as SkyCallback.onVisaUpdate hands it on: the session state and the
 * network state (0 reachable, -1 no connection, -1002 reachability probe failed).
 */
public class ConnectionState {

    public int state;
    public int networkState;
}
