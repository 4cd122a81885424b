package app.extras

/**
 * Holds extras in an insertion-ordered map; instances are compared by that map.
 */
public abstract class CreationExtras {
    /**
     * The map of extras.
     */
    @JvmField
    public val extras: LinkedHashMap<Any, Any?> = LinkedHashMap()

    /**
     * Only the maps are compared, so different subclasses holding equal entries count as equal.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is CreationExtras) {
            return extras == other.extras
        }
        return false
    }

    final override fun hashCode(): Int = extras.hashCode()

    final override fun toString(): String = "CreationExtras(extras=$extras)"
}
