// Stand-in for play-services-maps' Marker around its delegate.
package markers

import parcels.MarkerDelegate

open class MarkerRef(@JvmField val delegate: MarkerDelegate)
