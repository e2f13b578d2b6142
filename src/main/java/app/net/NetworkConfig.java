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

    /**
     * The parameters and headers that every request of the app's clients carries (HttpClientFactory);
     * the login's set-up registers the session header's provider on it.
     */
    public final DefaultParamsInterceptor defaultParams = new DefaultParamsInterceptor();
}
