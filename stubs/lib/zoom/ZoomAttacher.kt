// Stand-in for PhotoView's attacher (not served): the zoom matrix of an ImageView and its scale limits.
package zoom

import android.graphics.Matrix
import android.widget.ImageView

class ZoomAttacher(@JvmField val imageView: ImageView) {
    @JvmField val zoomMatrix = Matrix()
    @JvmField var maxScale = 3.0f
    private val values = FloatArray(9)

    fun scale(): Float {
        zoomMatrix.getValues(values)
        return Math.sqrt((values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]).toDouble()).toFloat()
    }

    fun refreshMatrix() {
        imageView.scaleType = ImageView.ScaleType.MATRIX
        imageView.imageMatrix = zoomMatrix
    }
}
