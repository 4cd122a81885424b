// Stand-in for Fast Android Networking's GET request builder (obfuscated, not served): headers, priority, then build.
package q1

import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority

class a_2(url: String) {
    private val builder = ANRequest.PostRequestBuilder<ANRequest.PostRequestBuilder<*>>(url)
    @JvmField var a: Priority = Priority.MEDIUM

    fun a(key: String, value: String?): a_2 {
        builder.addHeaders(key, value)
        return this
    }

    fun b(): ANRequest<*> = ANRequest<ANRequest<*>>(builder).also { it.b = a }

    companion object {
        @JvmStatic fun a(url: String) = a_2(url)
    }
}
