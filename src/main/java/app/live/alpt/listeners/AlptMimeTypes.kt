/*
 * Holds the fixed media extensions and MIME types accepted for upload; MediaPickerLauncher merges
 * both into one picker filter.
 */
package app.live.alpt.listeners

internal object AlptMimeTypes {

    /**
     * 已知支持的文件扩展名
     */
    val supportedExtensions = listOf("mp4", "mp3", "wav", "m4a")

    /**
     * 已知支持的文件 mime 类型
     */
    val supportedMimeTypes = listOf(
        "video/mp4",
        "audio/mp3", "audio/m4a", "audio/mp4",
        "audio/x-m4a", "audio/mp4a-latm", "audio/wav"
    )
}
