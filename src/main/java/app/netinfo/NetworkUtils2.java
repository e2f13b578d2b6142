/*
 * Static helpers that find the device's first non-loopback IPv4 address and parse integer text
 * with 0 as the fallback; the two methods share no state.
 */
package app.netinfo;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.conn.util.InetAddressUtils;

public class NetworkUtils2 {

    public static final int DEFAULT_INT;

    static {
        DEFAULT_INT = 0;
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yyyy-MM-dd");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("HH:mm");
            }
        };
        new ThreadLocal<SimpleDateFormat>() {
            @Override
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("MM-dd");
            }
        };
    }

    /**
     * Walks every interface and each of its addresses in the order the platform lists them, and
     * returns the first address that is not loopback and whose text form is IPv4, so on a device
     * with several networks the result depends on that order; returns null when nothing matches.
     */
    public static String getLocalIpAddress() {
        try {
            Iterator<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (interfaces.hasNext()) {
                for (InetAddress inetAddress : Collections.list(interfaces.next().getInetAddresses())) {
                    if (!inetAddress.isLoopbackAddress()) {
                        String hostAddress = inetAddress.getHostAddress();
                        if (InetAddressUtils.isIPv4Address(hostAddress)) { // only IPv4 addresses are returned
                            return hostAddress;
                        }
                    }
                }
            }
        } catch (SocketException ex) {
            // A listing failure is only logged and falls through to the null result.
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Null, "" and any text Integer.parseInt rejects give 0: "42" gives 42, while "4x" and
     * "3000000000" (beyond int range) give 0, so a 0 result cannot tell a real zero from bad
     * input.
     */
    public static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            return 0;
        }
    }

}
