/*
 * Converts view-space points into camera metering coordinates and wraps rectangles as Camera.Area
 * objects for the android.hardware.Camera API. A point is first scaled from the viewport size into
 * the range -1000 to 1000 on each axis. It is then rotated by the sensor offset, which is computed
 * once in the constructor.
 */
package app.camera.metering;

import app.camera.offset.OrientationOffsets;
import app.geometry.AreaTransform;
import app.media.geometry.Size;
import logging.Logger;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;

import com.otaliastudios.cameraview.engine.offset.Axis;
import com.otaliastudios.cameraview.engine.offset.Reference;

public final class MeteringPointMapper implements AreaTransform {

    public static final Logger LOG = Logger.create(MeteringPointMapper.class.getSimpleName());
    public final int sensorOffset;
    public final Size viewport;

    public MeteringPointMapper(OrientationOffsets sensorOffsetCalculator, Size viewport) {
        // Stores the SENSOR-to-VIEW offset negated, in degrees. mapPoint rotates every point by
        // this value.
        this.sensorOffset = -sensorOffsetCalculator.offset(Reference.SENSOR, Reference.VIEW, Axis.ABSOLUTE);
        this.viewport = viewport;
    }

    @Override
    public final Object toCameraArea(RectF bounds, int radius) {
        Rect rect = new Rect();
        // round() snaps each edge to the nearest integer, because Camera.Area takes an int Rect.
        // radius becomes the area's weight.
        bounds.round(rect);
        return new Camera.Area(rect, radius);
    }

    // Maps a view point into the camera's -1000..1000 metering space, rotated by the sensor offset
    @Override
    public final PointF mapPoint(PointF point) {
        PointF scaled = new PointF();
        // Example: with width 1000, x = 250 gives 250 / 1000 * 2000 - 1000 = -500. An x of 0 maps
        // to -1000 and full width maps to 1000. A zero dimension yields infinity or NaN, since
        // float division does not throw.
        scaled.x = (point.x / viewport.width * 2000.0F) + -1000.0F;
        scaled.y = (point.y / viewport.height * 2000.0F) + -1000.0F;

        PointF rotated = new PointF();
        double offsetRad = sensorOffset * Math.PI / 180.0;

        // Standard 2D rotation by sensorOffset degrees. At 90, cos is about 0 and sin is 1, so (x,
        // y) becomes roughly (-y, x).
        rotated.x = (float) ((scaled.x * Math.cos(offsetRad)) - (scaled.y * Math.sin(offsetRad)));
        rotated.y = (float) ((scaled.x * Math.sin(offsetRad)) + (scaled.y * Math.cos(offsetRad)));

        LOG.log(1, "scaled:", scaled, "rotated:", rotated);
        return rotated;
    }
}
