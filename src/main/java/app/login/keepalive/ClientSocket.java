package app.login.keepalive;

import app.sky.session.keepalive.packet.DetectionReport;
import app.sky.session.keepalive.packet.DocSharingStopAction;

/** A link that the login library's requests can go out on while the Sky session is down. */
public interface ClientSocket {
    /** Sends the request; its reply arrives in the PingScheduler's response cache. False when it could not be sent. */
    boolean trySend(DocSharingStopAction request);

    /** Sends the request and answers its reply at once (a link that answers synchronously). */
    DetectionReport sendForResult(DocSharingStopAction request);
}
