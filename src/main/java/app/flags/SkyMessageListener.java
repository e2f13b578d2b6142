/*
 * Logs the string payload of each received sky message under the "sky_iolist" tag, through one
 * shared stateless instance. IO and packet-stream errors are printed and swallowed, so a malformed
 * message never reaches the sender of the callback.
 */
package app.flags;

import app.core.sky.keepalive.packet.PacketReader;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.api.data.PacketStreamException;
import com.selmetix.sky.api.data.SkyMessage;

import java.io.IOException;

import j.k.k.callback.SkyMessageReceiver;

public final class SkyMessageListener implements SkyMessageReceiver {

    public static final SkyMessageListener INSTANCE = new SkyMessageListener();

    @Override
    public final void onSkyMessageReceive(SkyMessage skyMessage) {
        PacketReader packetReader = new PacketReader(skyMessage.getSerializedData(), 0, skyMessage.getSerializedData().length, false);
        try {
            // The value from readHeader is passed to readString, so the header is read before the
            // body string.
            Logger.instance.log("sky_iolist", "wrapper响应：" + packetReader.readString(packetReader.readHeader()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (PacketStreamException e) {
            e.printStackTrace();
        } finally {
            // Runs in finally, so the reader is closed after success and after either exception.
            packetReader.close();
        }
    }
}
