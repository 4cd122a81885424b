// Stand-in for play-services-maps' internal binder proxy base (IGoogleMapDelegate calls): writes the token, transacts, checks the reply.
package mapdelegate

import android.os.IBinder
import android.os.IInterface
import android.os.Parcel

/**
 * Sends token-headed parcels over the binder; transact hands back its reply, transactVoid recycles
 * it.
 */
open class MapDelegate(@JvmField val remote: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote

    fun obtainRequest(): Parcel = Parcel.obtain().also { it.writeInterfaceToken(descriptor) }

    fun transact(data: Parcel, code: Int): Parcel {
        val reply = Parcel.obtain()
        try {
            remote.transact(code, data, reply, 0)
            reply.readException()
        } catch (e: RuntimeException) {
            reply.recycle()
            throw e
        } finally {
            data.recycle()
        }
        return reply
    }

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
