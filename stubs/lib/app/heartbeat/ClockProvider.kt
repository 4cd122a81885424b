// Stand-in for a Firebase clock: the current time in milliseconds.
package app.heartbeat

fun interface ClockProvider {
    fun currentTimeMillis(): Long
}
