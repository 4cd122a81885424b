package app.http

import app.request.AxisRequest

/** Entry point of the token client's form requests. */
object HttpRequests {
    @JvmStatic
    fun newRequest(url: String): AxisRequest = AxisRequest(url)
}
