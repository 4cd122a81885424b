// Stand-in for androidx profileinstaller's DiagnosticsCallback under its caller's method shapes.
package profile

import java.io.Serializable

interface DiagnosticsCallback {
    fun onResultReceived(i: Int, serializable: Serializable?)
    fun onDiagnosticReceived()
}
