/*
 * Holds intent configurers: functions that receive an Intent and add or overwrite extras on it.
 * The two link configurers read the incoming extras, derive a "url" from the "extra" JSON or the
 * "link" string, parse a toolbar setting with the handler's Gson and then set "sendToken". The
 * other objects only stamp fixed values such as a tab name or an item id, or do nothing. The last
 * few lambdas are small helpers for clearing an editor and splitting "key=value" text.
 */
package app.deeplink

import android.content.Intent
import android.os.BaseBundle
import android.text.TextUtils
import android.widget.EditText
import com.google.gson.Gson
import app.strings.ConfigStrings
import gov.alvavo.card.account.authenticator.ContactType
import gov.alvavo.card.api.entity.ToolbarSetting
import logging.LoggerHolder
import org.json.JSONObject

/**
 * The "link" check runs after the "extra" check, so a plain "link" extra overwrites any url taken
 * from the "extra" JSON; for example extra={"link":"a"} with link="b" leaves url="b".
 */
class ForwardActivityCheckCardConfigurer(private val handler: ForwardLinkHandler) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val extras: BaseBundle? = intent.extras

        if (extras != null) {
            // If "extra" is not valid JSON, the exception is printed and "url" is left unset; JSON
            // without a "link" key gives an empty url, because optString returns "" for a missing
            // key.
            if (!TextUtils.isEmpty(extras.getString("extra",""))) {
                try {
                    intent.putExtra("url", JSONObject(extras.getString("extra","")).optString("link"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(extras.getString("link",""))) {
                intent.putExtra("url", extras.getString("link",""))
            }
            try {
                // An empty or missing "toolbar" string makes Gson return null, so nothing is
                // added; malformed JSON throws and is only printed here.
                val toolbarSetting = (handler.gson as Gson).fromJson(extras.getString("toolbar",""), ToolbarSetting::class.java)
                if (toolbarSetting != null)
                    intent.putExtra("toolbarSetting", toolbarSetting)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // This is set outside the extras check, so sendToken is false even when the intent carries
        // no extras at all.
        intent.putExtra("sendToken", false)
    }
}

/**
 * It takes the same steps as the check-card configurer; the only difference is that sendToken ends
 * up true.
 */
class ForwardWebViewConfigurer(private val handler: ForwardLinkHandler) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val extras: BaseBundle? = intent.extras

        if (extras != null) {
            if (!TextUtils.isEmpty(extras.getString("extra",""))) {
                try {
                    intent.putExtra("url", JSONObject(extras.getString("extra","")).optString("link"))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (!TextUtils.isEmpty(extras.getString("link",""))) {
                intent.putExtra("url", extras.getString("link",""))
            }
            try {
                val toolbarSetting = (handler.gson as Gson).fromJson(extras.getString("toolbar",""), ToolbarSetting::class.java)
                if (toolbarSetting != null)
                    intent.putExtra("toolbarSetting", toolbarSetting)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        intent.putExtra("sendToken", true)
    }
}

object ForwardTokenLinkConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Any url supplied through the request parameters is overwritten here with a fixed decoded
        // address.
        intent.putExtra("sendToken", true)
        intent.putExtra("url", ConfigStrings.decode(1283493343242830125L))
    }
}

object ForwardInstrumentConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "instrument")
    }
}

object ForwardPassConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "pass")
    }
}

/**
 * It takes a Void? result instead of an Intent and ignores it.
 */
object ForwardAccountUserVerificationConfigurer : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        // nothing to do
    }
}

object ForwardDeactivateAccountVerificationConfigurer : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        // nothing to do
    }
}

object ForwardEditContactConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("type", ContactType.PHONE)
    }
}

object ForwardEditMyContactInfoConfigurer : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        LoggerHolder.logger.i()
    }
}

object ForwardUserDataVerificationConfigurer : (Void?) -> Unit {
    override fun invoke(result: Void?) {
        LoggerHolder.logger.i()
    }
}

object ForwardCouponConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "coupon")
    }
}

object ForwardPromoConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "promo")
    }
}

object ForwardOPTQRCodeConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "qrcode")
    }
}

object ForwardSwipeConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Besides the swipe tab, it is the only configurer here that sets addCard.
        intent.putExtra("tab", "swipe")
        intent.putExtra("addCard", true)
    }
}

object ForwardAuthConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "auth")
    }
}

object ForwardVaccineCertConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // It reuses the auth tab and adds a serviceName, so a receiver that reads only "tab" sees
        // the same value as ForwardAuthConfigurer.
        intent.putExtra("tab", "auth")
        intent.putExtra("serviceName", "vaccineCert")
    }
}

object ForwardFirstItemConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("itemId", 1)
    }
}

object ForwardSecondItemConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("itemId", 2)
    }
}

object ForwardServicesConfigurer : (Intent) -> Unit {
    /**
     * The body is empty, so the intent keeps only the extras the request already put on it.
     */
    override fun invoke(intent: Intent) {
    }
}

object ForwardScanConfigurer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("tab", "scan")
    }
}

internal val clearEditorText: (EditText) -> Unit = { editText ->
    editText.text.clear()
}

internal val directExtractingValue: (Pair<*, *>) -> String? = { pair ->
    pair.first as String?
}

internal val directExtractingKey: (Pair<*, *>) -> String? = { pair ->
    pair.second as String?
}

// splits "key=value" at the first '='; without a '=' the whole text is the key
internal val sLinkKeySplitter: (String) -> Pair<String, String> = { uri ->

    val index = uri.indexOf("=")

    val key = if (index > 0) {
        // index > 0 excludes a leading '=', so "=x" gives key "=x" and value "".
        uri.substring(0, index)
    } else {
        uri
    }

    val value = if (index > 0 && uri.length > index + 1) {
        // Everything after the first '=' is kept, so "a=b=c" gives key "a" and value "b=c"; a
        // trailing '=', as in "a=", gives value "".
        uri.substring(index + 1)
    } else {
        ""
    }

    Pair(key, value)
}
