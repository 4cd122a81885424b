package app.dispatch10

class ScionTracker(scion: l3.f0_2) : B1.a_2(scion) {
    @JvmField var initialized = true

    fun m() {}

    fun q() {
        check(initialized) { "Not initialized" }
    }
}
