/*
 * Event holder whose only message kind is SHARE_SCREEN.
 */
package com.selmetix.lib.messagechannel.event;

public class WeldaTecEvent {
    public enum WeldaTecEventMessage {
        SHARE_SCREEN
    }
}
