/*
 * Response envelope with only success, code and message, and no data field.
 */
package rtc.api.netservice;

import com.selmetix.midavex.network.IData;

public class SimpleResponse implements IData {
    public boolean success;
    public int code;
    public String msg;
}
