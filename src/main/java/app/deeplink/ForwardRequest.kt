/*
 * Describes one forward target and turns a parsed parameter map into an Intent for it. buildIntent
 * marks the extras as a forward action, copies the first value of each parameter, attaches them
 * and only then calls intentConfigurer, so a configurer can read and overwrite whatever the
 * parameters supplied.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import gov.alvavo.card.service.forward.SupportType

open class ForwardRequest(
        val context: Context,
        val title: String?,
        val targetActivity: Class<*>?,
        val supportTypes: List<SupportType> = arrayListOf(SupportType.MSG, SupportType.BANNER, SupportType.WEBVIEW),
        val intentConfigurer: (Intent) -> Unit = {}
) {
    val closeView = true
    val name: String get() = title ?: ""

    constructor(context: Context, name: String, targetActivity: Class<*>, intentConfigurer: (Intent) -> Unit) :
        this(context, title = name, targetActivity = targetActivity, intentConfigurer = intentConfigurer)

    var requestCode = 0

    // Only the SupportType elements of supportTypes are kept, so other entries are dropped without
    // notice; requestCode is assigned after the primary constructor has run.
    constructor(context: Context, name: String, targetActivity: Class<*>, supportTypes: List<*>, intentConfigurer: (Intent) -> Unit, requestCode: Int) :
        this(context, name, targetActivity, supportTypes.filterIsInstance<SupportType>(), intentConfigurer) {
        this.requestCode = requestCode
    }

    // Each value must be a List with at least one element that is a String or null, otherwise
    // buildIntent throws a cast or index exception.
    fun createIntent(parameters: HashMap<*, *>) = buildIntent(parameters as HashMap<String, Any>)

    open fun buildIntent(parameters: HashMap<String, Any>): Intent {
        val intent = Intent(context, targetActivity)
        val extras = Bundle()

        extras.putString("action", "forward")
        extras.putBoolean("closeView", closeView)

        // only the first value of each parameter is forwarded
        parameters.entries.forEach {
            it as MutableMap.MutableEntry<*, *>
            extras.putString(it.key as String?, (it.value as List<*>)[0] as String?)
        }
        intent.putExtras(extras)
        intentConfigurer(intent)
        return intent
    }
}

internal val forwardRequestTitle: (ForwardRequest) -> String? = { request ->
    request.title
}

internal val forwardRequestSelf: (ForwardRequest) -> ForwardRequest = { request ->
    request
}
