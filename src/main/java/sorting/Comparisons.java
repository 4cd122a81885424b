package sorting;

import kotlin.comparisons.ComparisonsKt;

/** Orders values with null first. */
public final class Comparisons {
    private Comparisons() {}

    /**
     * Delegates to Kotlin's compareValues. Null sorts before any value, two nulls are equal, and
     * other values use compareTo.
     */
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        return ComparisonsKt.compareValues(a, b);
    }
}
