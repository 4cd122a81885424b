package gov.alvavo.card.service.forward

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import gov.alvavo.card.activity.user.MessageDetailsActivity
import gov.alvavo.card.activity.NewsDetailActivity
import gov.alvavo.card.activity.SubscribeMsgDetailsActivity
import gov.alvavo.card.activity.TPSWebViewActivity
import gov.alvavo.card.activity.bill.ParkingPaymentActivity
import gov.alvavo.card.activity.bill.WaterFeeActivity
import gov.alvavo.card.activity.card.AddCardServiceActivity
import gov.alvavo.card.activity.card.ScanCardQRCodeActivity
import gov.alvavo.card.activity.coupon.MyCouponWalletActivity
import gov.alvavo.card.activity.user.EditAddressInfoActivity
import gov.alvavo.card.activity.user.EditMyContactInfoActivity
import logging.Logger
import app.deeplink.ForwardRequest as ForwardObject
import java.net.URI
import java.util.HashMap
import java.util.stream.Collectors

/**
 * forwardObjects is filled only in init and is exposed as a read-only Map.
 */
open class ForwardObjectCollection(context: Context) {
    /**
     * This is matched as a plain string prefix, so any URL that does not begin with exactly this
     * text is rejected.
     */
    val nativeScheme = "native://doaction"
    val forwardObjects: Map<String, ForwardObject>

    init {
        val tmpMap = hashMapOf<String, ForwardObject>()
        // Collectors.toMap throws IllegalStateException on a duplicate key, so every name here
        // must be unique; adding an entry whose name already exists would make construction fail.
        // Several names can share a screen, such as appMyCoupon and appMyPromo, which differ only
        // in their modifier.
        listOf(
                ForwardObject(context, "appMsgBox", MessageDetailsActivity::class.java, NoOpIntent),
                ForwardObject(context, "appSubscriptionMsg", SubscribeMsgDetailsActivity::class.java, NoOpIntent),
                ForwardObject(context, "appBillBindCarNumber", ParkingPaymentActivity::class.java, NoOpIntent),
                ForwardObject(context, "appBillBindWaterFee", WaterFeeActivity::class.java, NoOpIntent),
                ForwardObject(context, "appSetMailingAddress", EditAddressInfoActivity::class.java, NoOpIntent),
                ForwardObject(context, "appNews", NewsDetailActivity::class.java, NoOpIntent),

                ForwardObject(context, "appMyCoupon", MyCouponWalletActivity::class.java, CouponTabIntent),
                ForwardObject(context, "webviewPromoStore", TPSWebViewActivity::class.java, PromoStoreIntent),
                ForwardObject(context, "webviewPromoArea", TPSWebViewActivity::class.java, PromoAreaIntent),
                ForwardObject(context, "webview", TPSWebViewActivity::class.java, WebviewIntent),
                ForwardObject(context, "webviewToken", TPSWebViewActivity::class.java, WebviewTokenIntent),

                ForwardObject(context, "appPhoneAuth", EditMyContactInfoActivity::class.java, PhoneAuthIntent),
                ForwardObject(context, "appMyPromo", MyCouponWalletActivity::class.java, NoOpIntent),

                ForwardObject(context, "appScan", ScanCardQRCodeActivity::class.java, NoOpIntent),
                ForwardObject(context, "appAddCard", AddCardServiceActivity::class.java, NoOpIntent)
        ).stream().collect(
                Collectors.toMap(
                        { forwardObject: ForwardObject -> forwardObject.name },
                        { forwardObject: ForwardObject -> forwardObject }
                )
        ).let { tmpMap.putAll(it) }

        forwardObjects = tmpMap
    }

    fun parseUrl(url: String): Pair<Boolean, HashMap<String, List<String>>> {
        return try {
            if (url.startsWith(nativeScheme)) {
                val query = parseQuery(URI(url))
                if (query.containsKey("target")) {
                    val targets = query["target"]       //fetch target list
                    if (targets != null && targets.isNotEmpty())
                        Pair(forwardObjects.containsKey(targets[0]), query)
                    else Pair(false, hashMapOf())
                } else Pair(false, hashMapOf())
            } else {
                Pair(false, hashMapOf())
            }
        } catch (ex: Throwable) {
            Logger.logError(ex)
            Pair(false, hashMapOf())
        }
    }

    /**
     * Returns null when parseUrl rejects the URL or when no registered target remains after the
     * merge.
     */
    fun buildIntent(url: String, data: Map<String, String>?): Intent? {
        val (isValidUrl, params) = parseUrl(url)
        var intent: Intent? = null
        if (isValidUrl) {
            // Each data entry replaces any query values under the same key with a one-item list.
            // This happens after validation, so a target key in data can point the lookup at an
            // unregistered name and make the result null.
            data?.let { map ->  //put data into params if data is not null
                map.entries.forEach {
                    val key = it.key
                    val value = it.value
                    params[key] = mutableListOf<String>().apply { add(value) }
                }
            }
            // Only the first target value is used, and any later ones are ignored.
            val targets = params["target"]        //fetch target list
            if (targets != null && targets.isNotEmpty()) {
                forwardObjects[targets[0]]?.let {
                    intent = it.createIntent(params)
                }
            }
        }
        return intent
    }


    /**
     * Does the same merge as buildIntent but also returns the target name. Null means the URL
     * failed parseUrl; a pair of two nulls means the merged target is not registered.
     */
    fun resolveTarget(url: String, data: Map<String, String>): Pair<String?, Intent?>? {
        val (isValidUrl, params) = parseUrl(url)
        var ret: Pair<String?, Intent?>? = null
        if (isValidUrl) {
            data.entries.forEach {
                val key = it.key
                val value = it.value
                params[key] = mutableListOf<String>().apply { add(value) }
            }
            val targets = params["target"]        //fetch target list
            if (targets != null && targets.isNotEmpty()) {
                ret = Pair<String?, Intent?>(
                        forwardObjects[targets[0]]?.name,
                        if (forwardObjects[targets[0]] != null) {
                            forwardObjects[targets[0]]!!.createIntent(params)
                        } else
                            null
                )
            }
        }
        return ret
    }

    /**
     * A missing or empty query gives an empty map. Otherwise values are kept in order under their
     * key; for example, target=a&target=b&flag gives {target=[a, b], flag=[""]}.
     */
    fun parseQuery(url: URI): HashMap<String, List<String>> {
        return if (TextUtils.isEmpty(url.query)) {
            hashMapOf()
        } else {
            // each "key=value" part becomes a pair (split at its first "=" only, so a link's own query stays whole); values of repeated keys are grouped into one list
            url.query.split("&")
                    .stream()
                    .map { param ->
                        param.split("=", limit = 2)
                                .let { Pair(it[0], if (it.size == 1) "" else it[1]) }
                    }
                    .collect(
                            Collectors.groupingBy(
                                    { pair: Pair<String, String> -> pair.first },
                                    { HashMap<String, List<String>>() },
                                    Collectors.mapping({ pair: Pair<String, String> -> pair.second }, Collectors.toList())
                            )
                    )


        }
    }
}
