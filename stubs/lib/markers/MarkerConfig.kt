// Stand-in for play-services-maps' marker options as sent to the map (kind 1 asks for an advanced marker).
package markers

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.MarkerOptions

class MarkerConfig(@JvmField val options: MarkerOptions, @JvmField val kind: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = options.writeToParcel(dest, flags)
}
