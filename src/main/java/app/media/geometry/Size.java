/*
 * Immutable width-by-height pair, compared by area and hashed from both sides.
 */
package app.media.geometry;

import androidx.annotation.NonNull;

public final class Size implements Comparable<Size> {
    public final int width, height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final Size transpose() {
        return new Size(height, width);
    }

    @Override
    public final int compareTo(@NonNull Size o) {
        // Orders by area. For example, 4x3 against 2x5 gives 12 - 10 = 2, so 4x3 sorts after 2x5,
        // and 2x6 against 3x4 gives 0.
        return (width * height) - (o.width * o.height);
    }



    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;

        return obj instanceof Size &&
                this.width == ((Size)obj).width &&
                this.height == ((Size)obj).height;
    }

    @Override
    public int hashCode() {
        int value = this.width;
        // Rotates width by 16 bits and then XORs in height. For example, 1x1 gives 65536 ^ 1 =
        // 65537.
        int result = (value << 16) | (value >>> 16);
        return result ^ height;
    }

    @NonNull
    @Override
    public String toString() {
        return width + "x" + height;
    }

}
