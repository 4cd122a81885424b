package app.graphics;

import app.allatia.MessageFormatter;

import android.graphics.Path;
import android.graphics.PointF;

import content.KeyPathElement;
import model.CubicCurve;
import model.KeyPath;
import shape.ShapeData;

import java.util.ArrayList;

public abstract class PathUtils {

    /**
     * Temporary {@code PointF} reused during {@code Path} construction.
     */
    public static final PointF tmpPoint = new PointF();

    /**
     * Returns a new point; neither argument is changed.
     */
    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    /**
     * Clamps a {@code float} value to a value within a given range.
     *
     * @param value An unclamped value.
     * @param min   The inclusive lower limit.
     * @param max   The inclusive upper limit.
     * @return The clamped value.
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Clamps an {@code int} value to a byte value (from 0x00 to 0xFF).
     *
     * @param value An unclamped value.
     * @return The clamped value.
     */
    public static int clampByte(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Computes the floor modulus of the truncated operands.
     */
    public static int floorMod(float dividend, float divisor) {
        // Operands are truncated toward zero first, so 7.9 and 2.5 compute as 7 mod 2 = 1. A
        // divisor below 1 in magnitude truncates to 0 and throws ArithmeticException.
        int x = (int) dividend;
        int y = (int) divisor;
        int floorDiv = x / y;
        boolean sameSign = (x ^ y) >= 0;
        int mod = x % y;
        // The result takes the divisor's sign: -7 mod 3 gives 2 where % gives -1, and 7 mod -3
        // gives -2.
        return x - y * (!sameSign && mod != 0 ? floorDiv - 1 : floorDiv);
    }

    /**
     * Builds a {@code Path} from a {@code ShapeData}.
     * Note: This method accesses a shared {@code PointF}, and is not thread safe.
     *
     * @param shapeData  The shape data describing the path.
     * @param outputPath The {@code Path} whose content will be replaced.
     */
    public static void buildPath(ShapeData shapeData, Path outputPath) {
        outputPath.reset();
        PointF initialPoint = shapeData.initialPoint;
        outputPath.moveTo(initialPoint.x, initialPoint.y);
        PointF currentPoint = tmpPoint;
        currentPoint.set(initialPoint.x, initialPoint.y);

        // With no curves the path holds only the moveTo.
        for(int i = 0; i < shapeData.curves.size(); ++i) {
            CubicCurve curve = (CubicCurve)shapeData.curves.get(i);
            PointF controlPoint1 = curve.controlPoint1;
            PointF controlPoint2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // When the control points sit on the segment's own endpoints the cubic is a straight
            // line, so lineTo draws the same shape. Exact float equality is required.
            if (!controlPoint1.equals(currentPoint) || !controlPoint2.equals(vertex)) {
                outputPath.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            } else {
                outputPath.lineTo(vertex.x, vertex.y);
            }

            // The shared tmpPoint tracks each segment's end for the next comparison, which is why
            // concurrent calls would corrupt each other.
            currentPoint.set(vertex.x, vertex.y);
        }

        // Closing adds a segment back to the initial point; the last vertex need not equal it.
        if (shapeData.closed) {
            outputPath.close();
        }
    }

    /**
     * Linearly interpolates one {@code float} value to another.
     *
     * @param startValue The value when <i>progress=0</i>.
     * @param endValue   The value when <i>progress=1</i>.
     * @param progress   The progress between the two values.
     */
    public static float lerp(float startValue, float endValue, float progress) {
        return MessageFormatter.subtractMultiplyAdd(endValue, startValue, progress, startValue);
    }

    public static void collectMatchingPaths(KeyPath filter, int depth, ArrayList results, KeyPath parent, KeyPathElement element) {
        // Adds one resolved KeyPath per matching element; nothing is added when the filter does
        // not match at this depth.
        if (filter.matches(depth, element.getName())) {
            String name = element.getName();
            KeyPath extended = new KeyPath(parent);
            extended.keys.add(name);
            KeyPath resolved = new KeyPath(extended);
            resolved.resolvedElement = element;
            results.add(resolved);
        }
    }
}
