package app.clock

/**
 * 时钟接口
 */
interface Clock {
    /**
     * 时钟当前时间
     */
    fun currentTimeMillis(): Long
}
