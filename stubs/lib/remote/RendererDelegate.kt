// Stand-in for the Maps SDK's internal ICreator calls: request parcels and transactions with or without a reply.
package remote

import android.os.Parcel

interface RendererDelegate {
    fun obtainRequest(): Parcel
    fun transactForReply(data: Parcel, code: Int): Parcel
    fun transactNoReply(data: Parcel, code: Int)
}
