package app.log

import android.app.Application
import android.content.Context
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

/**
 * LogFacade's logger: each line goes to logcat and, once [init] has run, is appended to the log
 * file that the log upload zips ([getLogFilePath]).
 */
class AndroidLogger {

    private var logFile: File? = null
    private val writer = Executors.newSingleThreadExecutor()
    private val timeFormat = SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US)

    fun init(application: Application) {
        logFile = fileOf(application)
    }

    fun getLogFilePath(context: Context): String = fileOf(context).absolutePath

    /** OkHttp's logging interceptor output. */
    fun log(message: String) = log(Log.DEBUG, "OkHttp", message)

    fun log(priority: Int, tag: String, msg: String) {
        Log.println(priority, tag, msg)
        val file = logFile ?: return
        val time = Date()
        writer.execute {
            val line = timeFormat.format(time) + " " + tag + ": " + msg + "\n"
            try {
                FileWriter(file, true).use { it.write(line) }
            } catch (e: Exception) {
                Log.w("AndroidLogger", "log file not written", e)
            }
        }
    }

    private fun fileOf(context: Context): File =
            File(context.getExternalFilesDir(null) ?: context.filesDir, "app_log.txt")
}
