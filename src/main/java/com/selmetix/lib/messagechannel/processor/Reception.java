package com.selmetix.lib.messagechannel.processor;

import com.selmetix.lib.messagechannel.util.ReceiverMethod;

/**
 * One registered receiver object with one of its @Receiver methods.
 */
public final class Reception {

    final Object subscriber;
    final ReceiverMethod receiverMethod;
    /**
     * Cleared by unregister, so posts still queued for this receiver are dropped.
     */
    volatile boolean active;

    Reception(Object subscriber, ReceiverMethod receiverMethod) {
        this.subscriber = subscriber;
        this.receiverMethod = receiverMethod;
        active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Reception) {
            Reception o = (Reception) other;
            return subscriber == o.subscriber && receiverMethod.equals(o.receiverMethod);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return subscriber.hashCode() + receiverMethod.hashCode();
    }
}
