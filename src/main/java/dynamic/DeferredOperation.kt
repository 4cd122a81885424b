package dynamic

/** A map request held until the map exists: the lifecycle state it needs, and the work itself. */
interface DeferredOperation {
    fun currentState(): Int

    fun run()
}
