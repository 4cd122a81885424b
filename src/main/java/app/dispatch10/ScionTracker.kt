/*
 * Measurement component whose q() throws IllegalStateException while initialized is false;
 * initialized starts true.
 */
package app.dispatch10

class ScionTracker(scion: com.google.android.gms.measurement.internal.Scion) : com.google.android.gms.measurement.internal.ScionComponentBase(scion) {
    @JvmField var initialized = true

    fun m() {}

    fun q() {
        check(initialized) { "Not initialized" }
    }
}
