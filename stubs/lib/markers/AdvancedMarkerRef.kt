// Stand-in for play-services-maps' AdvancedMarker around its delegate.
package markers

import parcels.MarkerDelegate

class AdvancedMarkerRef(delegate: MarkerDelegate) : MarkerRef(delegate)
