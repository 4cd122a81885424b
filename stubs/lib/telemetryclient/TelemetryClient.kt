// Stand-in for Play services' telemetry client: its connected service.
package telemetryclient

open class TelemetryClient(private val service: Any?) {
    fun getService(): Any? = service
}
