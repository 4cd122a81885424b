// Stand-in for the Maps SDK Marker wrapper: a Marker over the marker delegate a binder call handed in, which it also keeps.
package markers

import android.os.IInterface
import com.google.android.gms.internal.maps.zzai
import com.google.android.gms.maps.model.Marker

class MarkerWrapper(@JvmField val delegate: Any?) : Marker(zzai.zzb((delegate as IInterface).asBinder()))
