package rtc.api.netservice;

/**
 * A reply whose envelope carries a code other than 0: the server's code and msg.
 */
public class ApiException extends RuntimeException {
    public final int errorCode;
    public final String errorMsg;

    public ApiException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
