package app.net;

/**
 * Holds the network configuration that every Retrofit service is built with.
 */
public class NetworkManager {

    public final NetworkConfig config = new NetworkConfig();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return InstanceHolder.instance;
    }

    public static class InstanceHolder {
        public static final NetworkManager instance = new NetworkManager();
    }
}
