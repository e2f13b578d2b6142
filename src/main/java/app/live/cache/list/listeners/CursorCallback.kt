/*
 * Receives a loaded cursor, or null when the list loader is reset.
 */
package app.live.cache.list.listeners

import android.database.Cursor

interface CursorCallback {
    fun onCursorLoaded(cursor: Cursor?)
}
