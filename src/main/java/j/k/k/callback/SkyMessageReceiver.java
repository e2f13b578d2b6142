/*
 * Single-method callback through which received SkyMessage packets are delivered.
 */
package j.k.k.callback;

import com.selmetix.sky.api.data.SkyMessage;

public interface SkyMessageReceiver {
    /**
     * @param message 下游的数据包
     */
    void onSkyMessageReceive(SkyMessage message);
}
