package app.net;

/**
 * The addresses the network layer builds its services on.
 */
public class NetworkConfig {
    /**
     * Base of the business API, without the trailing "/". A run on this machine sets the system
     * property midavex.server to the address of the backend stand-in.
     */
    public String businessBaseUrl = System.getProperty("midavex.server", "");
}
