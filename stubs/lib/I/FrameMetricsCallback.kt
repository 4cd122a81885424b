// Window.OnFrameMetricsAvailableListener under the name its callers use.
package I

typealias FrameMetricsCallback = android.view.Window.OnFrameMetricsAvailableListener
