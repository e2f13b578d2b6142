/*
 * Singly linked node holding one file log entry. Its next link starts as null.
 */
package app.log.file

/**
 *
 * 功能: 日志节点对象
 */
class LogNode(item: LogFileEntry, node: LogNode?) {

    val entry: LogFileEntry = item

    @JvmField
    var next: LogNode? = null

}
