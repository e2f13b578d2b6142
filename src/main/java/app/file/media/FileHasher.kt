/*
 * Computes a file's MD5 as a 32-character lowercase hex string, reading it in 16 KB chunks on a
 * worker thread. A missing file, a missing MD5 algorithm or any other exception is logged and
 * returns an empty string, so callers must treat "" as "no hash".
 */
package app.file.media

import androidx.annotation.WorkerThread
import app.log.LogFacade
import app.util.AppUtils2
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object FileHasher {

    @JvmStatic
    @WorkerThread
    fun computeMd5(file: File): String {
        try {
            if (!file.exists()) {
                LogFacade.errorWithTag("ALPTTools", "File does not exist: " + file.absolutePath)
                return ""
            }

            LogFacade.debugWithTag("ALPTTools", "ALPT file MD5 start ${System.currentTimeMillis()}")

            val md = MessageDigest.getInstance("MD5")

            FileInputStream(file).use { fis ->
                val buffer = ByteArray(16384) // 16KB buffer
                var len: Int
                // read returns -1 at end of file. Only the len bytes actually read are fed to the
                // digest, because the last chunk is usually shorter than the buffer.
                while (fis.read(buffer).also { len = it } != -1) {
                    md.update(buffer, 0, len)
                }
            }

            val md5Sum = md.digest()
            // Signum 1 keeps the 16-byte digest positive, but toString(16) drops leading zero
            // nibbles. For example, a first byte of 0x0A gives 31 characters, and padStart below
            // restores 32.
            val bigInt = BigInteger(1, md5Sum)
            val hex = bigInt.toString(16) // 转为十六进制

            LogFacade.debugWithTag("ALPTTools", "ALPT file MD5 end ${System.currentTimeMillis()}")
            return hex.padStart(32, '0')
        } catch (e: NoSuchAlgorithmException) {
            LogFacade.errorWithTag("ALPTTools", "MD5 algorithm not found: " + e.message)
        } catch (e: Exception) {
            AppUtils2.logException(e, "Error calculating MD5: ", "ALPTTools")
        }
        return ""
    }
}
