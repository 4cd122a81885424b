// Stand-in for Fast Android Networking's request builders (obfuscated, not served): a_2.a(url) starts a GET, a_2.b(url) a form POST.
package com.androidnetworking.common

import com.androidnetworking.common.ANRequest
import com.androidnetworking.common.Priority

class RequestBuilders private constructor(private val url: String, private val post: Boolean) {
    private val builder = ANRequest.PostRequestBuilder<ANRequest.PostRequestBuilder<*>>(url)
    private val headers = LinkedHashMap<String, String?>()
    private val form = LinkedHashMap<String, String?>()
    @JvmField var a: Priority = Priority.MEDIUM

    /** GET: a header; POST: a form field. */
    fun a(key: String, value: String?): RequestBuilders {
        if (post) form[key] = value else builder.addHeaders(key, value)
        return this
    }

    /** POST: a header ("READ_TIMEOUT" sets the read timeout in milliseconds). */
    fun b(key: String, value: String?): RequestBuilders {
        headers[key] = value
        return this
    }

    fun b(): ANRequest<*> = ANRequest<ANRequest<*>>(builder).also { it.b = a }

    fun c(): FormPostRequest = FormPostRequest(url, headers, form)

    companion object {
        @JvmStatic fun a(url: String) = RequestBuilders(url, false)
        @JvmStatic fun b(url: String?) = RequestBuilders(url.orEmpty(), true)
    }
}
