// Stand-in for Fast Android Networking's request builders (obfuscated, not served): a_2.a(url) starts a GET, a_2.b(url) a form POST.
package q1

import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority

class a_2 private constructor(private val url: String, private val post: Boolean) {
    private val builder = ANRequest.PostRequestBuilder<ANRequest.PostRequestBuilder<*>>(url)
    private val headers = LinkedHashMap<String, String?>()
    private val form = LinkedHashMap<String, String?>()
    @JvmField var a: Priority = Priority.MEDIUM

    /** GET: a header; POST: a form field. */
    fun a(key: String, value: String?): a_2 {
        if (post) form[key] = value else builder.addHeaders(key, value)
        return this
    }

    /** POST: a header ("READ_TIMEOUT" sets the read timeout in milliseconds). */
    fun b(key: String, value: String?): a_2 {
        headers[key] = value
        return this
    }

    fun b(): ANRequest<*> = ANRequest<ANRequest<*>>(builder).also { it.b = a }

    fun c(): c_2 = c_2(url, headers, form)

    companion object {
        @JvmStatic fun a(url: String) = a_2(url, false)
        @JvmStatic fun b(url: String?) = a_2(url.orEmpty(), true)
    }
}
