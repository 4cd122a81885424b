// Stand-in for GMS's MessengerCompat (internal): sends messages through the compat messenger binder.
package ipc

import android.os.IBinder
import android.os.Message
import android.os.Parcel

class CompatMessenger(@JvmField val binder: IBinder) {
    fun send(message: Message) {
        val data = Parcel.obtain()
        data.writeInterfaceToken("com.google.android.gms.iid.IMessengerCompat")
        data.writeInt(1)
        message.writeToParcel(data, 0)
        try { binder.transact(1, data, null, IBinder.FLAG_ONEWAY) } finally { data.recycle() }
    }
}
