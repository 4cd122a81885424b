// Play services parcel helper stand-in (binder.ParcelUtils) under the name its callers use.
package app.binder

import android.os.IInterface
import android.os.Parcel

object ParcelHelper {
    @JvmStatic
    fun writeBinder(parcel: Parcel, value: IInterface?) = binder.ParcelUtils.writeBinder(parcel, value)

    @JvmStatic
    fun enforceInterface(parcel: Parcel) = binder.ParcelUtils.enforceInterface(parcel)
}
