package app.dialog

class PickData(
    @JvmField val data: Any?,
    val title: String,
) {
    /**
     * Equality depends on both title and data, which lets indexOf in setDataList find an equal
     * copy.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PickData) {
            return false
        }
        if (title != other.title) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This agrees with equals; null data contributes 0, e.g. title hash h gives h*31.
        return title.hashCode() * 31 + (data?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PickData(title=" + title + ", data=" + data + ")"
    }
    val label get() = title; val value get() = data

    val text get() = title

}
