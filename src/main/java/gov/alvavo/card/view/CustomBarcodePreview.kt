/*
 * Overrides the scanner's framing rectangle. With a preset framing size, the frame is centred in
 * the overlap of container and surface and then moved down by offsetY pixels. Without a preset, a
 * tall overlap is cropped to a centred square.
 */
package gov.alvavo.card.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.journeyapps.barcodescanner.BarcodeView

class CustomBarcodePreview(context: Context, attrs: AttributeSet) : BarcodeView(context, attrs) {

    private val offsetY = 120

    override fun calculateFramingRect(container:Rect?, surface: Rect): Rect {
        val intersection = Rect(container)
        val hasIntersection = intersection.intersect(surface)
        val framingRectSize = framingRectSize
        val viewfinderOffset = marginFraction

        if (framingRectSize != null) {
            // For example, a 1080-wide overlap with a 600-wide frame gives an inset of 240 on each
            // side. A frame wider than the overlap is clamped to 0 inset.
            val leftOffset = Math.max(0, (intersection.width() - framingRectSize.width) / 2)
            val topOffset = Math.max(
                0,
                (intersection.height() - framingRectSize.height) / 2
            )
            intersection.inset(leftOffset, topOffset)
            // The shift moves the centred frame 120 pixels lower and keeps its size.
            intersection.offset(0, offsetY)
        } else {
            // Not square? Crop it to a square
            if (intersection.height() > intersection.width()) {
                // For example, 1080x1920 is inset by 420 at top and bottom, giving 1080x1080. Wide
                // rectangles are left as they are.
                intersection.inset(0, (intersection.height() - intersection.width()) / 2)
            }
        }
        return intersection
    }
}
