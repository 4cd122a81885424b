/*
 * Pairs a RectF with an integer index, orders the pairs by descending index, and offers a helper
 * that grows a rectangle to include a point.
 */
package app.geometry;

import android.graphics.PointF;
import android.graphics.RectF;

final public class IndexedRect implements Comparable {
    public final RectF rect;
    public final int index;

    public IndexedRect(RectF rect, int index) {
        this.rect = rect;
        this.index = index;
    }

    /**
     * Widens rect in place: (0,0,10,10) with point (15,-5) becomes (0,-5,15,10), and a point
     * already inside leaves it unchanged.
     */
    public static void includePoint(RectF rect, PointF point) {
        rect.left = Math.min(rect.left, point.x);
        rect.top = Math.min(rect.top, point.y);
        rect.right = Math.max(rect.right, point.x);
        rect.bottom = Math.max(rect.bottom, point.y);
    }

    // Higher index sorts first
    @Override
    public final int compareTo(Object other) {
        IndexedRect that = (IndexedRect) other;
        // Negating the comparison reverses the order: comparing index 3 with 5 gives -(-1) = 1. A
        // non-IndexedRect argument throws ClassCastException.
        return -Integer.valueOf(index).compareTo(that.index);
    }
}
