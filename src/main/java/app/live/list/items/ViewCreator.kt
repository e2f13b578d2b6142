/*
 * Contract for building one row view for an item of type T.
 */
package app.live.list.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface ViewCreator<T> {
    fun createView(container: ViewGroup, inflater: LayoutInflater, data: T): View
}
