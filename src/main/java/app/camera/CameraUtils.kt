/*
 * Reports whether the device has a camera facing a given direction by scanning the camera2 ids and
 * comparing each one's LENS_FACING with the requested value, stopping at the first match.
 */
package app.camera

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

object CameraUtils {
    /**
     * A CameraAccessException from reading the id list or a camera's characteristics reaches the
     * caller.
     */
    @Throws(CameraAccessException::class)
    fun hasCameraFacing(
        context: Context,
        lensFacing: Int,
    ): Boolean {
        val cameraManager =
            context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        var hasCameraFacing: String? = null
        val cameraIdList = cameraManager.cameraIdList
        for (cameraId in cameraIdList) {
            val characteristics = cameraManager.getCameraCharacteristics(cameraId)
            val cameraLensFacing = characteristics.get(CameraCharacteristics.LENS_FACING)
            if (cameraLensFacing == lensFacing) {
                hasCameraFacing = cameraId
                break
            }
        }
        // When nothing matched, the id is still null and the elvis returns false.
        return !((hasCameraFacing ?: return false).isEmpty())
    }
}
