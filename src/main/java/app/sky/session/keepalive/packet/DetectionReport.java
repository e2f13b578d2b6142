package app.sky.session.keepalive.packet;

import com.selmetix.sky.api.data.SkyMessage;

/** A reply that a link answers at once (ClientSocket.sendForResult): its frame, read as a SkyMessage. */
public class DetectionReport {
    private final SkyMessage message;

    public DetectionReport(SkyMessage message) {
        this.message = message;
    }

    /** Takes data as the body when given; the frame's own body otherwise. */
    public boolean unSerialize(byte[] data, byte flag) {
        return data == null || message.unSerialize(data, data.length);
    }

    public SkyMessage createSkyMessage() {
        return message;
    }
}
