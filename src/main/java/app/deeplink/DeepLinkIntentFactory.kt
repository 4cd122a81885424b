/*
 * Turns parsed deep-link fields into an Intent for a bill screen, reading the first element of
 * each field's list value. A "type" of "1" with a "data" field is decoded from URL-safe Base64
 * JSON into PaymentQueryData. Its own type then picks the target: 2 adds a query bundle from the
 * session signer and opens PayTaipeiActivity, 3 opens QueryBillActivity with the fields, and any
 * other value adds a signed map and opens PayTaipeiActivity. A missing "data" field, or any other
 * top-level type, leads to QueryBillActivity.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import app.biometric.RequestSigner
import app.formdata.Fields as FormDataField
import app.formdata.PaymentQueryData
import applog.AppLogger
import com.google.gson.Gson
import gov.alvavo.card.activity.bill.PayTaipeiActivity
import gov.alvavo.card.activity.bill.QueryBillActivity

class DeepLinkIntentFactory :
    ForwardRequest {
    constructor(
        context: Context,
        tag: String,
        targetClass: Class<*>,
        fields: MutableList<*>,
        callback: (Intent) -> Unit,
        requestCode: Int
    ) : super(context, tag, targetClass, fields, callback, requestCode)

    override fun buildIntent(fields: HashMap<String, Any>): Intent {
        // Every intent built here carries action=forward and closeView=true, and later entries are
        // added to this same bundle.
        val b = Bundle()
        b.putString("action", "forward")
        b.putBoolean("closeView", true)
        b.toString()
        AppLogger.i()
        // A missing "type" defaults to "0", so only the exact string "1" takes the sign-in path;
        // for example, {"type":["1"]} is signed, while {"type":["01"]} is not.
        val type = if (fields.containsKey("type")) (fields["type"]!! as List<*>)[0] as String else "0"
        val isSignIn = type == "1"
        val intent: Intent
        if (isSignIn) {
            (fields["data"] as List<*>?)?.get(0)
            val data = (fields["data"] as List<*>?)?.get(0) as String?
            if (data == null)
                intent = Intent(context, QueryBillActivity::class.java)
            else {
                val signInData =
                    Gson().fromJson(String(Base64.decode(data, Base64.URL_SAFE)), PaymentQueryData::class.java)
                signInData.toString()
                AppLogger.i()
                when (signInData.type) {
                    2 -> {
                        val bundle =
                            RequestSigner.mSessionSigner.buildQueryBundle("${signInData.id}", signInData.data?.get(0)?.getData() ?: "")
                        b.putAll(bundle)
                        intent = Intent(context, PayTaipeiActivity::class.java)
                    }
                    3 -> {
                        fields.forEach {
                            // Copies every incoming field, including "type" and "data", as a
                            // string; a value that is not a non-empty list of strings throws.
                            b.putString(it.key, (it.value as List<*>)[0] as String)
                        }
                        intent = Intent(context, QueryBillActivity::class.java)
                    }
                    else -> {
                        val extraMap = HashMap<FormDataField, String?>()
                        // Maps each entry id to its value; when two entries share an id, the later
                        // one wins.
                        signInData.data?.forEach { data ->
                            extraMap[FormDataField(data.getId())] = data.getData()
                        }

                        val bundle =
                            RequestSigner.mSessionSigner.buildFromMap("${signInData.id}", "${signInData.type}", extraMap as HashMap<FormDataField, String>)
                        // putAll replaces any keys already in the bundle that have the same names.
                        b.putAll(bundle)
                        intent = Intent(context, PayTaipeiActivity::class.java)
                    }
                }
            }
            intent.putExtras(b)
        } else {
            intent = Intent(context, QueryBillActivity::class.java)
            fields.forEach {
                // Same field copying as the type 3 case, with the same cast rules.
                b.putString(it.key, (it.value as List<*>)[0] as String)
            }
            intent.putExtras(b)
        }
        return intent
    }
}
