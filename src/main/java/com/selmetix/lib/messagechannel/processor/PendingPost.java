/*
 * Carries one event and its reception while it waits in a PendingPostQueue, chained through next.
 * obtainPendingPost takes an instance from a shared pool when there is one, and releasePendingPost
 * clears it and puts it back; each access to the pool list holds that list's lock.
 */
package com.selmetix.lib.messagechannel.processor;

import java.util.ArrayList;
import java.util.List;

/**
 * An event waiting in a PendingPostQueue for its receiver; instances are pooled.
 */
final class PendingPost {

    private static final List<PendingPost> pendingPostPool = new ArrayList<>();

    Object event;
    Reception reception;
    PendingPost next;

    private PendingPost(Object event, Reception reception) {
        this.event = event;
        this.reception = reception;
    }

    static PendingPost obtainPendingPost(Reception reception, Object event) {
        synchronized (pendingPostPool) {
            int size = pendingPostPool.size();
            if (size > 0) {
                // Takes the last pooled object, so reuse is last-in first-out; with an empty pool
                // a new object is made after the lock is released.
                PendingPost pendingPost = pendingPostPool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.reception = reception;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        return new PendingPost(event, reception);
    }

    static void releasePendingPost(PendingPost pendingPost) {
        // Cleared before pooling, so the pool keeps no event or subscriber reachable; the caller
        // must not use the object afterwards.
        pendingPost.event = null;
        pendingPost.reception = null;
        pendingPost.next = null;
        synchronized (pendingPostPool) {
            // Don't let the pool grow indefinitely
            if (pendingPostPool.size() < 10000) {
                pendingPostPool.add(pendingPost);
            }
        }
    }
}
