/*
 * Wraps a SkyRequestMessage so that code handling SkyHeaderHolder can read its header, and keeps
 * the message itself public for sending.
 */
package app.sky.session.keepalive.packet;

import com.selmetix.sky.api.data.SkyHeader;
import com.selmetix.sky.api.data.SkyRequestMessage;

/** A login-library request framed for the temporary link (PingScheduler.createRequest). */
public class DocSharingStopAction implements SkyHeaderHolder {
    public final SkyRequestMessage message;

    public DocSharingStopAction(SkyRequestMessage message) {
        this.message = message;
    }

    /**
     * Reads the header from the message on each call instead of holding a copy.
     */
    @Override
    public SkyHeader getSkyHeader() {
        return message.getHeader();
    }
}
