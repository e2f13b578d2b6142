package app.live.detail.listener

/**
 * Lets listeners reach the current player without holding a reference to it.
 */
interface PlayerProvider {
    /**
     * 获取当前 player callback
     * */
    fun getPlayer() : PlayerCallback
}
