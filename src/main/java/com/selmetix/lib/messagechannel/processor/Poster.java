package com.selmetix.lib.messagechannel.processor;

/**
 * Delivers an event to a receiver later, on the poster's own thread.
 */
public interface Poster {

    void enqueue(Reception reception, Object event);
}
