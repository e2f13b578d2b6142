/*
 * Holds a configuration payload bound by fastjson: each public field is filled from the JSON key
 * named in its @JSONField annotation, and the getters only read those fields back. When a key is
 * missing, the value set at construction stays, so keywordsCode and largeMeetingCode read 0,
 * wficCode reads -1 and every String field reads null.
 */
package rtc.api;

import com.alibaba.fastjson.annotation.JSONField;
import com.selmetix.midavex.network.IData;

public class FunctionConfig implements IData
{

    @JSONField(name = "wdkeywordsCode")
    public int keywordsCode = 0;

    @JSONField(name = "wficCode")
    public int wficCode = -1;

    @JSONField(name = "largeMeetingCode")
    public int largeMeetingCode = 0;

    @JSONField(name = "jsMessageConnectUrl")
    public String jsMessageConnectUrl;

    @JSONField(name = "nativeMessageConnectUrl")
    public String nativeMessageConnectUrl;

    /**
     * The JSON key is host, not the field name, so raw JSON must be looked up under host.
     */
    @JSONField(name = "host")
    public String changeHostUrl;

    @JSONField(name = "preImageUrl")
    public String preImageUrl;

    @JSONField(name = "configVersion")
    public String configVersion;


    public String getChangeHostUrl()
    {
        return changeHostUrl;
    }

    public String getConfigVersion() {
        return configVersion;
    }

    public String getJsMessageConnectUrl() {
        return jsMessageConnectUrl;
    }

    public int getKeywordsCode() {
        return keywordsCode;
    }

    public int getLargeMeetingCode() {
        return largeMeetingCode;
    }

    public String getNativeMessageConnectUrl() {
        return nativeMessageConnectUrl;
    }

    public String getPreImageUrl() {
        return preImageUrl;
    }

    public int getWficCode() {
        return wficCode;
    }


}
