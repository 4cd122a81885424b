// Stand-in for datatransport's scheduler config (internal): the delay between upload attempts.
package app.upload

class SchedulingConfig(@JvmField val delayMillis: Long = 30_000L)
