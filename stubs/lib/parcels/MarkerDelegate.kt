// Stand-in for play-services-maps' IMarkerDelegate (internal).
package parcels

import android.os.IInterface

interface MarkerDelegate : IInterface
