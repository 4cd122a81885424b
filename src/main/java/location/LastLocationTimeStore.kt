package location

/** When the location was last taken, in milliseconds. */
interface LastLocationTimeStore {
    var lastLocationTime: Long
}
