/*
 * Draws a shape edge as a straight line broken by a circular arc centered edgeOffset from the
 * start, or from the end when not mirrored. With radius 0, or when the arc's circle does not cross
 * the edge line, the edge is drawn straight.
 */
package app.widget

import android.content.res.Resources
import app.allatia.MessageFormatter
import app.config.ConfigValueSource
import com.google.android.material.shape.ShapePath

class TriangleEdgeTreatment(resources: Resources, private val mirrored: Boolean) : com.google.android.material.shape.EdgeTreatment() {
    var radius = 0.0f
    var edgeOffset: Float

    init {
        val scale = 1.5f * resources.getDimension(2131165335)
        edgeOffset = scale + resources.getDimension(2131166278)
    }

    override fun getEdgePath(
        length: Float,
        interpolation: Float,
        shapePath: ShapePath
    ) {
        val startEdge = if (this.mirrored) this.edgeOffset else length - this.edgeOffset
        if (this.radius == 0.0f) {
            shapePath.lineTo(length, 0.0f)
        } else {
            // This works out to half of radius, so 20 becomes 10, and cornerOffset is always 0,
            // which gives the corner arcs zero size.
            val radius = (2.0f * 0.0f + this.radius) / 2.0f
            val cornerOffset = interpolation * 0.0f
            val pathHalfWidth = MessageFormatter.verticalOffset(1f, interpolation, radius, cornerOffset)
            val theta = pathHalfWidth / radius

            if (theta >= 1.0f) {
                shapePath.lineTo(length, 0.0f)
            } else {
                // sqrt is the half-chord where the circle, centered at y = -pathHalfWidth, crosses
                // the edge: r 10 and h 6 give 8, so the line stops at startEdge - 8 and resumes at
                // startEdge + 8.
                val sqrt = kotlin.math.sqrt(((radius + cornerOffset) * (radius + cornerOffset)) - ((pathHalfWidth + cornerOffset) * (pathHalfWidth + cornerOffset)))
                val f = startEdge - sqrt
                val f2 = startEdge + sqrt
                val atan = Math.toDegrees(kotlin.math.atan((sqrt / (pathHalfWidth + cornerOffset)).toDouble())).toFloat()
                val asin = (90.0f - atan) + 0.0f
                shapePath.lineTo(f, 0.0f)
                shapePath.addArc(
                    f - cornerOffset,
                    0.0f,
                    f + cornerOffset,
                    cornerOffset * 2.0f,
                    270.0f,
                    atan
                )
                // With those numbers atan is about 53.13 and asin 36.87, so the arc starts at
                // 143.13 degrees and sweeps -106.26, reaching y = 4 between the two crossings.
                shapePath.addArc(
                    startEdge - radius,
                    -radius - pathHalfWidth,
                    startEdge + radius,
                    radius - pathHalfWidth,
                    180.0f - asin,
                    (2.0f * asin) - 180.0f
                )
                shapePath.addArc(
                    f2 - cornerOffset,
                    0.0f,
                    f2 + cornerOffset,
                    cornerOffset * 2.0f,
                    270.0f - atan,
                    atan
                )
                shapePath.lineTo(length, 0.0f)
            }
        }
    }
}
