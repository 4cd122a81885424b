/*
 * Generic Gson envelope for server replies: status, reasonPhrase, host and name describe the
 * outcome, while data and extra carry typed payloads. Every defaultResponseHandler overload ends
 * in the four-argument version, which treats status 0 as success and otherwise shows an error
 * dialog on the given HostView. Java callers reach the fields through the ResponseInterface
 * accessors and the renamed JVM getters and setters.
 */
package gov.alvavo.card.api.entity

import com.google.gson.annotations.SerializedName
import dialog.showDialog
import gov.alvavo.card.R
import app.biometric.ErrorMessageStore
import app.listeners.HostView

open class Response<T, V> constructor() : ResponseInterface {

    @SerializedName("host")
    @get:JvmName("hostValue") val host: String? = null

    // A locally stored message for the status code takes precedence over the received phrase
    @SerializedName("reasonPhrase")
    @get:JvmName("reasonPhraseValue") @set:JvmName("reasonPhraseValue") var reasonPhrase:String = ""
        get() {
            // The setter only changes the backing field, so a stored message for the status still
            // wins after setReasonPhrase.
            return ErrorMessageStore.getErrorMessage(status.toString())?:field
        }


    @SerializedName("name")
    @get:JvmName("nameValue") val name: String = ""

    /**
     * Defaults to -1, so a reply without a status key falls into the failure branch of the
     * handler.
     */
    @SerializedName("status")
    @get:JvmName("statusValue") @set:JvmName("statusValue") var status:Int = -1

    // ResponseInterface is Java, so its accessors are implemented here over the properties above.
    override fun getHost(): String? = host
    override fun getName(): String = name
    override fun getReasonPhrase(): String = reasonPhrase
    override fun getStatus(): Int = status
    override fun setReasonPhrase(reasonPhrase: String) { this.reasonPhrase = reasonPhrase }
    override fun setStatus(status: Int) { this.status = status }

    @SerializedName("data")
    val data: T? = null

    @SerializedName("extra")
    val extra:V? = null

    fun defaultResponseHandler(view: HostView, onSuccess: (T?) -> Any?) = defaultResponseHandler(view, "", { onSuccess(it) })

    open fun defaultResponseHandler(view: HostView, title: String = "", success: (T?) -> Unit) {
        defaultResponseHandler(view, title, success) {}
    }

    /**
     * On success the loading view is left alone and data may be null. On failure the message joins
     * the phrase, status and host: status 500 with host "h1" gives "phrase（500h1）". failed runs
     * only from the dialog's callback.
     */
    open fun defaultResponseHandler(view: HostView, title: String = "", success: (T?) -> Unit, failed: () -> Unit = {}) {
        when (status) {
            0 -> success.invoke(data)
            else -> {
                view.hideLoading()
                val server = host ?: ""
                view.showDialog(if(title.isEmpty()){view.getString(R.string.mobile_npe_info)}else{title}, "$reasonPhrase（${status}$server）") { _, _ ->
                    failed.invoke()
                }
            }
        }
    }

    override fun toString(): String {
        return "BasicResponse{reasonPhrase = '$reasonPhrase'," + "name = '$name'," +
                "status = '$status'," + "data = '$data'}"
    }
    @JvmName("defaultResponseHandlerNullableTitle") fun defaultResponseHandler(view: HostView, title: String?, success: (T?) -> Unit) = defaultResponseHandler(view, title ?: "", success)
    fun defaultResponseHandler(view: HostView, onSuccess: (T?) -> Any?, onError: () -> Any?) = defaultResponseHandler(view, "", { onSuccess(it) }, { onError() })
    /**
     * onFinish is wired as the failure callback, so it runs only when status is not 0.
     */
    fun defaultResponseHandler(view: HostView, onResult: (T?) -> Any?, onFinish: () -> Any? = {}, title: String = "") = defaultResponseHandler(view, title, { onResult(it) }, { onFinish() })
    @JvmName("defaultResponseHandlerAny") fun defaultResponseHandler(view: HostView, title: String?, success: (T?) -> Any?) = defaultResponseHandler(view, title ?: "", { success(it) })
    fun defaultResponseHandler(view: HostView, callback: (T?) -> Any?, title: String = "") = defaultResponseHandler(view, title, { callback(it) })
    companion object {
        // The unchecked cast lets callers that hold a wildcard Response reuse the instance
        // handler; generics are erased, so nothing is checked at runtime.
        @JvmStatic @Suppress("UNCHECKED_CAST")
        fun defaultResponseHandler(response: Response<*, *>, view: HostView, title: String?, success: (Any?) -> Any?, failed: () -> Any? = {}) =
            (response as Response<Any?, *>).defaultResponseHandler(view, title ?: "", { success(it) }, { failed() })
    }
}
