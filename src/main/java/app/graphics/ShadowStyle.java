/*
 * Holds a drop shadow's radius, offset and colour, and applies them to a LayerPaint. The colour's
 * alpha is scaled by a layer alpha, and the shadow is cleared when the result is zero. transform
 * maps the offset and radius through a Matrix, reusing a two-float scratch array. The copy
 * constructor copies the four shadow values but not that array.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Matrix;

import paint.LayerPaint;

public final class ShadowStyle {
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public float[] tmpPoints;

    public ShadowStyle() {
    }

    public ShadowStyle(ShadowStyle other) {
        shadowRadius = 0.0F;
        shadowDx = 0.0F;
        shadowDy = 0.0F;
        shadowColor = 0;
        shadowRadius = other.shadowRadius;
        shadowDx = other.shadowDx;
        shadowDy = other.shadowDy;
        shadowColor = other.shadowColor;
        tmpPoints = null;
    }

    public final void applyShadow(int alpha, LayerPaint paint) {
        int colorAlpha = Color.alpha(this.shadowColor);
        int clampedAlpha = PathUtils.clampByte(alpha);
        Matrix matrix = ImageStreams.sharedMatrix;
        // Both alphas are scaled to 0..1 and multiplied: colour alpha 128 with layer alpha 255
        // gives 128, and with layer alpha 128 gives 128/255*128/255*255 ≈ 64.25, truncated to 64.
        int combinedAlpha = (int)((float)colorAlpha / 255.0F * (float)clampedAlpha / 255.0F * 255.0F);
        if (combinedAlpha > 0) {
            int color = Color.argb(combinedAlpha, Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
            // Keeps the radius above zero, because a radius of zero removes the layer under
            // Android's Paint.setShadowLayer.
            paint.setShadowLayer(Math.max(this.shadowRadius, Float.MIN_VALUE), this.shadowDx, this.shadowDy, color);
        } else {
            paint.clearShadowLayer();
        }
    }

    public final void applyAlpha(int alpha) {
        int colorAlpha = Color.alpha(this.shadowColor);
        // Rewrites shadowColor in place, so repeated calls compound: alpha 200 followed by
        // applyAlpha(128) gives round(128*200/255) = 100.
        this.shadowColor = Color.argb(Math.round((float)PathUtils.clampByte(alpha) * (float)colorAlpha / 255.0F), Color.red(this.shadowColor), Color.green(this.shadowColor), Color.blue(this.shadowColor));
    }

    public final void transform(Matrix matrix) {
        if (tmpPoints == null) {
            tmpPoints = new float[2];
        }

        float[] points = tmpPoints;
        points[0] = shadowDx;
        points[1] = shadowDy;
        // mapVectors ignores translation, so only scale, rotation and skew move the offset;
        // mapRadius then scales the blur radius.
        matrix.mapVectors(points);
        float[] mapped = tmpPoints;
        shadowDx = mapped[0];
        shadowDy = mapped[1];
        shadowRadius = matrix.mapRadius(shadowRadius);
    }
}
