package app.log.file

import java.io.File

/**
 *
 * 功能: 要写入文件的单条日志对象
 */
class LogFileEntry(@JvmField val dir: File, val fileName: String, val appendString: String)
