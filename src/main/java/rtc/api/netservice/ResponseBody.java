/*
 * Generic response envelope with a success flag, code, message and one typed data value.
 */
package rtc.api.netservice;

import androidx.annotation.Keep;

import com.selmetix.midavex.network.IData;

/**
 * 接口返回信息封装
 */
@Keep
public class ResponseBody<T> implements IData {
    public boolean success;
    public int code;
    public String msg;
    public T data;
}
