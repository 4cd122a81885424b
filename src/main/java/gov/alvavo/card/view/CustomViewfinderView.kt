/*
 * A ZXing ViewfinderView subclass that draws the scan frame as eight corner bars in primary_blue,
 * masks everything outside the frame, draws a pulsing laser line across the middle and marks
 * candidate result points. It then schedules a repaint of just the frame area 80 ms later, so the
 * drawing repeats while the view is shown. The short private names at the end alias base-class
 * members: a is the paint, b the mask color, c the laser color, d the result-point color, k the
 * alpha index, y the framing rect and x this view. One shared paint is recolored before each
 * drawing step.
 */
package gov.alvavo.card.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.TypedValue
import com.journeyapps.barcodescanner.ViewfinderView
import gov.alvavo.card.R
import com.google.zxing.ResultPoint
import java.util.ArrayList

class CustomViewfinderView(context: Context, attrs: AttributeSet) : ViewfinderView(context, attrs) {

    /**
     * Each corner bar covers this fraction of the frame side: a 500 px wide frame gets 100 px
     * horizontal bars.
     */
    private val cornerRatio = 0.2f
    /**
     * 4 dp converted to pixels once at construction, so 8 px on a display with density 2.
     */
    private val cornerThickness = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)

    override fun onDraw(canvas: Canvas) {
        // Sizes are refreshed first so both rects are current; if either rect is null, nothing at
        // all is drawn and no repaint is scheduled.
        a()

        if (this.y == null || x.previewFramingRect == null) {
            return
        }

        val frame = this.y
        val previewFrame = x.previewFramingRect

        val width = width
        val height = height

        this.a.color = context.resources.getColor(R.color.primary_blue)
        // draw four corner of frame
        val startX = frame!!.left.toFloat()
        val startY = frame.top.toFloat()
        // Top-left horizontal bar; the next call draws the matching vertical bar down the left
        // edge.
        canvas.drawRect(startX, startY, startX + frame.width() * cornerRatio, startY + cornerThickness, this.a)

        val verticalX = frame.left.toFloat()
        val verticalY = frame.top.toFloat()
        canvas.drawRect(verticalX, verticalY, verticalX + cornerThickness, verticalY + frame.height() * cornerRatio, this.a)

        // The right-hand bars are measured back from frame.right, so they end exactly on the frame
        // edge.
        val topRightStartX = frame.right - frame.width() * cornerRatio
        val topRightStartY = frame.top.toFloat()
        canvas.drawRect(topRightStartX, topRightStartY, frame.right.toFloat(), topRightStartY + cornerThickness, this.a)

        val topRightVerticalX = frame.right.toFloat()
        val topRightVerticalY = frame.top.toFloat()
        canvas.drawRect(topRightVerticalX - cornerThickness, topRightVerticalY, topRightVerticalX, topRightVerticalY + frame.height() * cornerRatio, this.a)

        val bottomLeftStartX = frame.left.toFloat()
        // The bottom bars are measured up from frame.bottom, so they sit inside the frame.
        val bottomLeftStartY = frame.bottom - cornerThickness
        canvas.drawRect(bottomLeftStartX, bottomLeftStartY, bottomLeftStartX + frame.width() * cornerRatio, frame.bottom.toFloat(), this.a)

        val bottomLeftVerticalX = frame.left.toFloat()
        val bottomLeftVerticalY = frame.bottom - frame.height() * cornerRatio
        canvas.drawRect(bottomLeftVerticalX, bottomLeftVerticalY, frame.left + cornerThickness, frame.bottom.toFloat(), this.a)

        val bottomRightStartX = frame.right - frame.width() * cornerRatio
        val bottomRightStartY = frame.bottom.toFloat()
        canvas.drawRect(bottomRightStartX, bottomRightStartY - cornerThickness, frame.right.toFloat(), bottomRightStartY, this.a)

        val bottomRightVerticalX = frame.right - cornerThickness
        val bottomRightVerticalY = frame.bottom - frame.height() * cornerRatio
        canvas.drawRect(bottomRightVerticalX, bottomRightVerticalY, frame.right.toFloat(), frame.bottom.toFloat(), this.a)

        // Draw shaded region surrounding scan region
        this.a.color = this.b
        // The mask starts at right + 1 and bottom + 1, so the frame's own last pixel column and
        // row are not shaded.
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top.toFloat(), this.a)    // top
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), (frame.bottom + 1).toFloat(), this.a)    // left
        canvas.drawRect((frame.right + 1).toFloat(), frame.top.toFloat(), width.toFloat(), (frame.bottom + 1).toFloat(), this.a)    // right
        canvas.drawRect(0f, (frame.bottom + 1).toFloat(), width.toFloat(), height.toFloat(), this.a) // bottom

        // Draw laser line in center of the scan region
        this.a.color = this.c
        // Alpha is set after the color because setting a color also replaces the alpha. k steps
        // through the 8 entries and wraps, so 7 becomes 0.
        this.a.alpha = SCANNER_ALPHA[k]
        k = (k + 1) % 8
        // Integer middle row: a frame with top 100 and height 301 gives 250, and the bar spans
        // rows 249 to 252.
        val middle = frame.height() / 2 + frame.top
        canvas.drawRect((frame.left + 2).toFloat(), (middle - 1).toFloat(), (frame.right - 1).toFloat(), (middle + 2).toFloat(), this.a)

        // Maps preview coordinates into the frame: with a frame 600 px wide and a preview 300 px
        // wide, scaleX is 2, so a point at x 50 is drawn at frameLeft + 100.
        val scaleX = frame.width().toFloat() / previewFrame!!.width()
        val scaleY = frame.height().toFloat() / previewFrame.height()

        val frameLeft = frame.left
        val frameTop = frame.top

        // Last frame's points are drawn small and faint, then cleared. Current points are drawn
        // larger, then the lists swap, so each point appears strong once and faint on the next
        // frame. The !! calls throw if either list is null.
        if (!this.lastPossibleResultPoints!!.isEmpty()) {
            this.a.alpha = 80
            this.a.color = this.d
            for (point in this.lastPossibleResultPoints as ArrayList<ResultPoint>) {
                canvas.drawCircle((frameLeft + (point.x * scaleX).toInt()).toFloat(), (frameTop + (point.y * scaleY).toInt()).toFloat(), 3.0f, this.a)
            }
            this.lastPossibleResultPoints!!.clear()
        }
        if (!this.possibleResultPoints!!.isEmpty()) {
            this.a.alpha = 160
            this.a.color = this.d
            for (point in this.possibleResultPoints as ArrayList<ResultPoint>) {
                canvas.drawCircle((frameLeft + (point.x * scaleX).toInt()).toFloat(), (frameTop + (point.y * scaleY).toInt()).toFloat(), 6.0f, this.a)
            }

            val tmp = this.possibleResultPoints
            this.possibleResultPoints = this.lastPossibleResultPoints
            this.lastPossibleResultPoints = tmp

            this.possibleResultPoints?.clear()
        }

        // Request another update at the animation interval, but only repaint the laser line,
        // not the entire viewfinder mask.
        postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6, frame.bottom + 6)
    }

    private fun a() = refreshSizes()
    private val a get() = paint
    private val b get() = maskColor
    private val c get() = laserColor
    private val d get() = resultPointColor
    private var k: Int
        get() = scannerAlpha
        set(value) { scannerAlpha = value }
    private val y: android.graphics.Rect?
        @JvmName("frameRect") get() = framingRect
    /**
     * Returns this view, so x.previewFramingRect reads the property below, which is null while
     * cameraPreview is null.
     */
    private val x
        @JvmName("previewHolder") get() = this
    private val previewFramingRect: android.graphics.Rect? get() = cameraPreview?.previewFramingRect
}
