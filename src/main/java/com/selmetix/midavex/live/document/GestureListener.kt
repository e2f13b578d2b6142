/*
 * Adapts the shared DocumentGestureListener to a LiveDocumentContentFragment and keeps a reference
 * to it.
 */
package com.selmetix.midavex.live.document

import com.selmetix.midavex.live.viewer.DocumentGestureListener

class GestureListener(
    private val fragment: LiveDocumentContentFragment
) : DocumentGestureListener()
