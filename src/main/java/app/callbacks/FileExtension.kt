package app.callbacks

/** Kinds of cached animation files: plain JSON, a ZIP archive, or GZIP-compressed JSON. */
enum class FileExtension(@JvmField val extension: String) {
    JSON(".json"), ZIP(".zip"), GZIP(".gz");

    fun tempExtension(): String = ".temp$extension"

    override fun toString(): String = extension
}
