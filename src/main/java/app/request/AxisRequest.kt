/*
 * Builds and runs a blocking form POST through one OkHttpClient shared by every instance.
 * setOption and addField collect headers and fields in insertion order, and execute assembles and
 * sends the call on the calling thread.
 */
package app.request

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** A form-encoded POST: options go out as request headers, fields as the form body. */
class AxisRequest(private val url: String) {
    private val options = LinkedHashMap<String, String>()
    private val fields = LinkedHashMap<String, String?>()

    fun setOption(name: String, value: String) {
        options[name] = value
    }

    fun addField(name: String, value: String?) {
        fields[name] = value
    }

    fun build(): AxisRequest = this

    fun execute(): AxisResponse {
        val form = FormBody.Builder()
        // A field whose value is null is left out of the form body rather than sent empty.
        for ((name, value) in fields) if (value != null) form.add(name, value)
        val request = Request.Builder().url(url).post(form.build())
        for ((name, value) in options) request.header(name, value)
        return AxisResponse(client.newCall(request.build()).execute())
    }

    companion object {
        private val client = OkHttpClient()
    }
}

/** The outcome of [AxisRequest.execute]. */
class AxisResponse(val response: Response)
