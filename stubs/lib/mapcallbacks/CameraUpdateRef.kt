// Stand-in for play-services-maps' CameraUpdate: the wrapped remote update.
package mapcallbacks

import android.os.IInterface

class CameraUpdateRef(@JvmField val wrapper: IInterface)
