/*
 * Result of a contacts upload: a request id and the mobile numbers that failed. Getters return the
 * stored values as they are, and each is null until set.
 */
package rtc.common.data;

import com.selmetix.midavex.network.IData;

import java.util.List;

public class ContactsUploadResponse implements IData {
    private String requestId;
    private List<String> failMobiles;

    public List<String> getFailMobiles() {
        return failMobiles;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setFailMobiles(List<String> failMobiles) {
        this.failMobiles = failMobiles;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
