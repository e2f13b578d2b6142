/*
 * Contract for registering LiveRoomListener instances and starting the presenter through onCreate.
 */
package app.live.caption

interface LivePresenter {
    fun addListener(listener: LiveRoomListener)

    fun removeListener(listener: LiveRoomListener)

    fun onCreate()
}
