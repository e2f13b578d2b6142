package rtc.webproxy.task;

import com.alibaba.fastjson.JSONObject;

/**
 * What the file upload answers: the stored file's name, size and the address the transcoder reads
 * it from. toJson gives the fileRequest that transcoding sends back.
 */
public class UploadBackInfo {
    public String fileName;
    public long fileSize;
    public String innerFileUrl;

    public JSONObject toJson() {
        JSONObject json = new JSONObject(true);
        json.put("fileName", fileName);
        json.put("fileSize", fileSize);
        json.put("innerFileUrl", innerFileUrl);
        return json;
    }
}
