// Stand-in for Play services' internal binder proxy base: the remote binder and a request parcel with its interface token.
package gmscommon

import android.os.IBinder
import android.os.Parcel

open class RemoteInterfaceProxy(val remote: IBinder, val descriptor: String) : RemoteInterface {
    override fun asBinder(): IBinder = remote

    fun newRequest(): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(descriptor)
        return parcel
    }
}
