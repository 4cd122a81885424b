// Stand-in for GMS's binder proxy base (internal): writes the interface token and makes the transaction.
package binder

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

open class BinderProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote
    fun obtainData(): Parcel = Parcel.obtain().also { it.writeInterfaceToken(descriptor) }
    fun transactVoid(data: Parcel, code: Int) {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
