/*
 * Same envelope as ResponseBody, but data is a list of T rather than a single value.
 */
package rtc.api.netservice;

import androidx.annotation.Keep;

import com.selmetix.midavex.network.IData;

import java.util.List;

@Keep
public class ResponseListBody<T> implements IData {
    public boolean success;
    public int code;
    public String msg;
    public List<T> data;
}
