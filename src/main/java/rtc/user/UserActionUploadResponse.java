package rtc.user;

/**
 * The user-action log's answer to an upload: retCode 200 means stored.
 */
public class UserActionUploadResponse {
    public int retCode;
    public String msg;
}
