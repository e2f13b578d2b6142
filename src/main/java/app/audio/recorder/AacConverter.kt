/*
 * Encodes a raw 16-bit PCM file into AAC inside an MPEG-4 file, reporting progress as a percentage
 * and ending with a success or failure callback. convert reads the input in bufferSize chunks and
 * queues each chunk into a MediaCodec encoder, with a timestamp worked out from the sample count.
 * After each chunk it writes whatever encoded output is ready to a MediaMuxer, whose track is
 * added and started on the first output buffer. Once input ends it queues an end-of-stream buffer
 * and blocks until the encoder reports end of stream. The converting flag is cleared, and the
 * stream, codec and muxer are released, on every exit from the try.
 */
package app.audio.recorder

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.atomic.AtomicBoolean

class AacConverter {

    /**
     * Set while convert runs, and a call that finds it set fails at once. Clearing it from
     * elsewhere stops the read loop at its next check; end of stream is still signalled and
     * drained.
     */
    var converting = AtomicBoolean(false)

    fun convert(
        pcmFile: File,
        outputFile: File,
        sampleRate: Int,
        channels: Int,
        bitrate: Int,
        bufferSize: Int,
        onProgress: (Int) -> Unit,
        onComplete: (Boolean, String?) -> Unit
    ) {
        if (converting.get()) {
            onComplete(false, "Another conversion is in progress")
            return
        }

        converting.set(true)
        var mediaCodec: MediaCodec? = null
        var mediaMuxer: MediaMuxer? = null
        var inputStream: FileInputStream? = null

        try {
            // Initialize MediaCodec for AAC
            mediaCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC)
            val format = MediaFormat.createAudioFormat(
                MediaFormat.MIMETYPE_AUDIO_AAC,
                sampleRate,
                channels
            )
            format.setInteger(MediaFormat.KEY_BIT_RATE, bitrate)
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, 
                android.media.MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            // Leaves room above one read chunk, e.g. bufferSize 4096 allows 16384 bytes per input
            // buffer.
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, bufferSize * 4)

            mediaCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            mediaCodec.start()

            // Initialize MediaMuxer for MP4 container
            mediaMuxer = MediaMuxer(outputFile.absolutePath, 
                MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)

            // Initialize input stream
            inputStream = FileInputStream(pcmFile)
            val buffer = ByteArray(bufferSize)
            val bufferInfo = MediaCodec.BufferInfo()
            var trackIndex = -1
            var presentationTimeUs = 0L
            // An empty file makes read return -1 at once, so the progress division by zero is
            // never reached.
            val totalBytes = pcmFile.length()
            var processedBytes = 0L

            // Writes one encoded buffer to the muxer and releases it.
            fun writeOutput(index: Int) {
                val outputBuffer = mediaCodec.getOutputBuffer(index)

                if (trackIndex == -1) {
                    // First output buffer, set up muxer
                    trackIndex = mediaMuxer.addTrack(mediaCodec.outputFormat)
                    mediaMuxer.start()
                }

                if (outputBuffer != null && bufferInfo.size > 0) {
                    mediaMuxer.writeSampleData(trackIndex, outputBuffer, bufferInfo)
                }

                mediaCodec.releaseOutputBuffer(index, false)
            }

            while (converting.get()) {
                val bytesRead = inputStream.read(buffer)
                if (bytesRead <= 0) break

                processedBytes += bytesRead
                // e.g. 44100 of 88200 bytes read gives 50.
                val progress = (processedBytes.toFloat() / totalBytes * 100).toInt()
                onProgress(progress)
                // Feed input buffer
                val inputBufferIndex = mediaCodec.dequeueInputBuffer(-1)
                if (inputBufferIndex >= 0) {
                    val inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex)
                    inputBuffer?.clear()
                    inputBuffer?.put(buffer, 0, bytesRead)

                    // Calculate presentation time
                    val samplesRead = bytesRead / (channels * 2) // 2 bytes per sample
                    // Frames times microseconds over rate, in integer math: 4096 bytes of stereo
                    // audio is 1024 frames, and at 44100 Hz that is 23219 µs.
                    val durationUs = (samplesRead * 1000000L) / sampleRate
                    mediaCodec.queueInputBuffer(
                        inputBufferIndex,
                        0,
                        bytesRead,
                        presentationTimeUs,
                        if (bytesRead <= 0) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0
                    )
                    presentationTimeUs += durationUs
                }

                // Get encoded output
                var outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0)
                while (outputBufferIndex >= 0) {
                    writeOutput(outputBufferIndex)

                    outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0)

                    if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                        break
                    }
                }
            }

            // Signal end of stream and drain the frames the encoder still holds
            val eosInputIndex = mediaCodec.dequeueInputBuffer(-1)
            if (eosInputIndex >= 0) {
                // A zero-length buffer carries only the end-of-stream flag, stamped at the final
                // timestamp.
                mediaCodec.queueInputBuffer(eosInputIndex, 0, 0, presentationTimeUs,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            }
            var endOfStream = false
            while (!endOfStream) {
                // Blocks for each buffer, and format-change or other negative results are skipped
                // by continue.
                val drainIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, -1)
                if (drainIndex < 0) continue
                // The flag is read before writeOutput, so the final flagged buffer is still
                // written and released before the loop exits.
                endOfStream = bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                writeOutput(drainIndex)
            }

            onComplete(true, null)

        } catch (e: Exception) {
            // Any exception, including a codec or muxer setup failure, is reported with its
            // message, and the finally block still runs.
            onComplete(false, "Conversion failed: ${e.message}")
        } finally {
            converting.set(false)
            try {
                inputStream?.close()
                mediaCodec?.stop()
                mediaCodec?.release()
                // MediaMuxer.stop throws IllegalStateException if the muxer was never started,
                // which happens when no output buffer arrived; catching it lets release still run.
                try {
                    mediaMuxer?.stop()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                mediaMuxer?.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
