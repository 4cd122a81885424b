package app.common.ui

import android.graphics.Bitmap
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import java.io.File
import java.io.FileOutputStream

/** Camera listener of a registration capture screen: kinds 0 and 2 save the front side, the others the back side, then the screen shows the picture. */
class TaggedPairListener(val pair: TaggedPair) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        val activity = pair.first
        val file = File(activity.cacheDir, if (pair.kind == 0 || pair.kind == 2) "pic/front.jpg" else "pic/back.jpg")
        File(activity.cacheDir, "pic").mkdir()
        result.toBitmap { bitmap ->
            if (bitmap == null) return@toBitmap
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            val callback = if (pair.kind == 3) MultiCaptureCallback(pair.second, 3, activity) else MultiCaptureCallback(activity, pair.kind, pair.second)
            callback.onImageCaptured(bitmap)
        }
    }
}
