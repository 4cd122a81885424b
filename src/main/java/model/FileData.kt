package model

/** A downloadable file of a card field: the shown name and its address. */
data class FileData(val name: String?, val url: String?)
