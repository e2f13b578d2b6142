/*
 * BottomControlView calls openBeauty from onBeautyClick and enterFullScreen from
 * onFullScreenClick.
 */
package app.live.broadcast.control

interface BottomControlCallback {
    fun openBeauty()
    fun enterFullScreen()
}
