// Stand-in for the Maps SDK Marker wrapper: holds its internal marker delegate.
package markers

class MarkerWrapper(@JvmField val delegate: Any?)
