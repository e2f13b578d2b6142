/*
 * Holds the first node of a log chain. Its length starts at 1.
 */
package app.log.file

/**
 *
 * 功能: 链式日志记录对象
 */
class LogChainHead(
        key: String,
        node: LogNode
) {

    @JvmField
    val head: LogNode = node

    @JvmField
    var length: Int = 1

}
