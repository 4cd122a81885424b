// Stand-in for Play services measurement network callback (internal): one response code, its error and body.
package measurement

import java.io.IOException

interface NetworkResponseHandler {
    fun onNetworkResponse(p0: Int, p1: IOException?, p2: ByteArray?)
}
