/*
 * Callback that receives a captured image as a non-null Bitmap.
 */
package app.ui.router

import android.graphics.Bitmap

interface ImageCaptureCallback {
    fun onImageCaptured(bitmap: Bitmap)
}
