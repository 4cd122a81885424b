// Stand-in for the Maps SDK's internal ICreator proxy over Play services' binder proxy base.
package ui.theme2

import android.os.IBinder
import android.os.Parcel
import remote.RendererDelegate

class CreatorStub(remote: IBinder, descriptor: String, flags: Int) : app.ipc.BaseProxy(remote, descriptor, flags), RendererDelegate {
    override fun obtainRequest(): Parcel = obtainParcel()
    override fun transactForReply(data: Parcel, code: Int): Parcel = transactAndRead(data, code)
    override fun transactNoReply(data: Parcel, code: Int) = transactNoResult(data, code)
}
