/*
 * Copies a non-empty "link" extra into "url" and always sets sendToken to true.
 */
package gov.alvavo.card.service.forward

import android.content.Intent
import android.text.TextUtils

object WebviewTokenIntent : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val args = intent.extras
        // TextUtils.isEmpty treats null as empty, so args is non-null whenever this branch runs.
        if (!TextUtils.isEmpty(args?.getString("link", "")))
            intent.putExtra("url", args!!.getString("link", ""))
        intent.putExtra("sendToken", true)
    }
}
