/*
 * Immutable width-to-height ratio. of() and parse() reduce it by the GCD and return one interned
 * instance per reduced form from a shared map. Equality, hashing and ordering all use the float
 * quotient.
 */
package app.media.geometry;

import androidx.annotation.NonNull;

import java.util.HashMap;

public final class AspectRatio implements Comparable<AspectRatio> {

    /*
     * Instances are shared through a cache keyed by the reduced ratio.
     */
    public static final HashMap<String, AspectRatio> cache;

    static {
        cache = new HashMap<>(16);
    }


    public final int numerator, denominator;

    /**
     * This public constructor skips both reduction and the cache, so new AspectRatio(4, 2) and
     * of(2, 1) are distinct objects that are still equal by ratio.
     */
    public AspectRatio(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }


    /**
     * Example: of(1920, 1080) runs Euclid through 1080, 840, 240, 120 and ends at 16:9. of(4, 0)
     * reduces to 1:0, of(0, 0) stays 0:0, and when the GCD comes out negative, as with of(4, -2),
     * no reduction happens.
     */
    public static AspectRatio of(int numerator, int denominator) {
        // Reduce with Euclid algorithm
        int a = numerator;
        int b = denominator;
        // loop until b == 0
        while (b != 0) {
            int t = b;
            b = a % b;
            a = t;
        }
        // a = gcd
        if (a > 0) {
            numerator = numerator / a;
        }
        if (a > 0) {
            denominator = denominator / a;
        }

        String key = numerator + ":" + denominator;
        // Equal reduced ratios get back the same cached instance. The map only grows, one entry
        // per distinct key.
        AspectRatio ratio = cache.get(key);
        if (ratio == null) {
            ratio = new AspectRatio(numerator, denominator);
            cache.put(key, ratio);
        }
        return ratio;
    }

    public static AspectRatio parse(String str) {
        // "16:9" becomes of(16, 9). A string without exactly two parts, or with a part that is not
        // an integer, throws NumberFormatException.
        String[] parts = str.split(":");
        if (parts.length != 2) {
            throw new NumberFormatException("Illegal AspectRatio string. Must be x:y");
        }
        return AspectRatio.of(
                Integer.parseInt(parts[0]),
                Integer.parseInt(parts[1])
        );
    }


    public final float ratio() {
        // Float division: a zero denominator gives infinity, and 0:0 gives NaN.
        return (float)numerator / denominator;
    }

    @Override
    public final int compareTo(@NonNull AspectRatio o) {
        return Float.compare(ratio(), o.ratio());
    }
    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof AspectRatio) {
            return ratio() == ((AspectRatio) obj).ratio();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(ratio());
    }

    @Override
    @NonNull
    public String toString() {
        return numerator + ":" + denominator;
    }


    public final float toFloat() {
        return ratio();
    }
}
